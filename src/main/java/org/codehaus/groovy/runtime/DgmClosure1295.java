/*
 * Hooks split on a Set receiver with a Predicate argument to DefaultGroovyMethods.split(Set,
 * Predicate), whose declared result is a List. A MethodHandle resolved once in the static
 * initializer is returned by getTargetMethodHandle. invoke casts the raw arguments, while
 * doMethodInvoke casts the array returned by coerceArgumentsToClasses; either path throws
 * ClassCastException for a non-null receiver that is not a Set.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1295 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "split", buildMethodType());
        } catch (Throwable t) {
            // Throwing from a static initializer fails class initialization, so a wrong signature
            // shows up on the first use of this class.
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1295(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.split((Set) object, (Predicate) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.split((Set) object, (Predicate) coercedArgs[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {
            Set.class,
            Predicate.class
        };
        return MethodType.methodType(List.class, parameters);
    }
}
