/*
 * Exposes the static ArrayGroovyMethods.count(int[], Object) as a meta method whose receiver is an
 * int array and whose one argument is any object. Class loading resolves a handle to that method
 * once, and getTargetMethodHandle returns it; invoke and doMethodInvoke call the same method
 * directly, so both paths must cast to the types the handle declares.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure79 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs the exact signature built by targetMethodType; any mismatch fails
            // here, while the class initializes.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "count", targetMethodType());
        }
        catch (Throwable t) {
            // A checked lookup failure escapes the initializer through rethrow and surfaces as
            // ExceptionInInitializerError.
            throw rethrow(t);
        }
    }

    public DgmClosure79(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Arguments are not coerced here, so a receiver that is not an int[] throws
        // ClassCastException.
        return ArrayGroovyMethods.count((int[]) object, args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
                                                                                                                                                    return ArrayGroovyMethods.count((int[]) object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type exists only so callers can write throw rethrow(t).
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                int[].class                                                 ,
                                Object.class                                                ,
                };
                        // Number return with (int[], Object) parameters selects this count
                        // overload.
                        return MethodType.methodType(Number.class                                                       , pt);
    }
}
