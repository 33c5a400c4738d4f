/*
 * Dispatches count on a byte array to ArrayGroovyMethods through a GeneratedMetaMethod. The
 * receiver is cast to byte[], while arguments[0] is passed on as a plain Object, so no cast can
 * fail for it; doMethodInvoke coerces the array beforehand. A MethodHandle to count(byte[],
 * Object) returning Number is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure74 extends GeneratedMetaMethod {

    public DgmClosure74(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.count((byte[]) object, arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.count((byte[]) object, argumentArray[0]);
    }


    private static final MethodHandle TARGET;

    static {
        try {
            // The owner class here is ArrayGroovyMethods. If it has no count of exactly type
            // (byte[], Object)Number, the lookup throws and class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "count", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] paramTypes = {byte[].class, Object.class};
        return MethodType.methodType(Number.class, paramTypes);
    }
}
