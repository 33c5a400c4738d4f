/*
 * Exposes DefaultGroovyMethods.removeElement(Collection, Object) as a meta method on a Collection
 * receiver. A handle to the helper is cached by the static initializer. invoke forwards the raw
 * argument, and doMethodInvoke forwards it after coerceArgumentsToClasses. Both return the
 * helper's boolean, boxed.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1234 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "removeElement", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1234(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        final java.util.Collection __intermediate_0 = (java.util.Collection)object;
        // The argument is passed on uncast, so any object, including null, reaches the helper.
        // Only the receiver's type is checked here.
        final Object __intermediate_1 = (Object)args[0];
        boolean ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeElement(__intermediate_0, __intermediate_1);
        return (boolean) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsToUse = coerceArgumentsToClasses(args);
        final java.util.Collection __intermediate_0 = (java.util.Collection)object;
        final Object __intermediate_1 = argsToUse[0];
        boolean ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeElement(__intermediate_0, __intermediate_1);
        return (boolean) ret;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Object.class as the second parameter makes findStatic bind the overload that takes a
        // single element.
        Class<?>[] paramTypes = {java.util.Collection.class, Object.class};
        return MethodType.methodType(boolean.class, paramTypes);
    }

}
