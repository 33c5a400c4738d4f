/*
 * Exposes ArrayGroovyMethods.any on a long array receiver with a Closure argument and a boolean
 * result. The static initializer resolves a handle to that method once, and getTargetMethodHandle
 * returns it. invoke and doMethodInvoke call the method directly, and only doMethodInvoke coerces
 * the arguments first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure8 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup requires a static any(long[], Closure) returning boolean; otherwise class
            // initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "any", targetMethodType());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure8(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The boolean result is autoboxed to Boolean for the Object return type; a receiver that
        // is not a long[] throws ClassCastException.
        return ArrayGroovyMethods.any((long[]) object, (Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
                                                                                                                                                    // The Closure cast applies to the coerced argument.
                                                                                                                                                    return ArrayGroovyMethods.any((long[]) object, (Closure) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // The sneaky throw lets checked exceptions leave the static initializer undeclared.
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                long[].class,
                                Closure.class                                               ,
                };
                        // The primitive boolean return keeps the handle type exact, with no
                        // boxing.
                        return MethodType.methodType(boolean.class                                     , pt);
    }
}
