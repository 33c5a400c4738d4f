/*
 * Exposes DefaultGroovyMethods.removeAt(List, int) as a meta method on a List receiver and returns
 * whatever the helper returns. A handle to the helper is resolved once, during class
 * initialization. Both entry points cast the receiver, unbox the index to a primitive int and call
 * the helper, and doMethodInvoke first passes the arguments through coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1233 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "removeAt", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1233(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        final java.util.List __intermediate_0 = (java.util.List)object;
        // intUnbox converts the boxed index in args[0] into the primitive int that the helper
        // takes, matching Integer.TYPE in targetType().
        final int __intermediate_1 = DefaultTypeTransformation.intUnbox(args[0]);
        Object ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeAt(__intermediate_0, __intermediate_1);
        return (Object) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsToUse = coerceArgumentsToClasses(args);
        final java.util.List __intermediate_0 = (java.util.List)object;
        final int __intermediate_1 = DefaultTypeTransformation.intUnbox(argsToUse[0]);
        Object ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.removeAt(__intermediate_0, __intermediate_1);
        return (Object) ret;
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] paramTypes = {java.util.List.class, Integer.TYPE};
        // The return type is Object, so the handle hands back the helper's result without any
        // cast.
        return MethodType.methodType(Object.class, paramTypes);
    }

}
