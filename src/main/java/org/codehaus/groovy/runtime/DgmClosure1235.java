/*
 * Exposes DefaultGroovyMethods.removeLast(List) as a meta method on a List receiver and returns
 * the helper's result. A handle to the helper is resolved once, in the static initializer. The
 * helper takes only the receiver, so neither invoke nor doMethodInvoke forwards anything from
 * args.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1235 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "removeLast", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1235(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        final java.util.List __intermediate_0 = (java.util.List)object;
        Object ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeLast(__intermediate_0);
        return (Object) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        // The array returned by the coercion call is not read, because the helper takes no
        // arguments besides the receiver.
        coerceArgumentsToClasses(args);
        final java.util.List __intermediate_0 = (java.util.List)object;
        Object ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeLast(__intermediate_0);
        return (Object) ret;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Only the List receiver appears here, so findStatic resolves the one-parameter removeLast
        // that returns Object.
        Class<?>[] paramTypes = {java.util.List.class};
        return MethodType.methodType(Object.class, paramTypes);
    }

}
