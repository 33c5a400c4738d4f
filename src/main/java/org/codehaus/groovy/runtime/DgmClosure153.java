/*
 * Lets the runtime call ArrayGroovyMethods.find(Object[], Predicate) through the meta method
 * interface. A MethodHandle for that static method is resolved once in the class initializer and
 * returned by getTargetMethodHandle. invoke casts the receiver to Object[] and the argument to
 * Predicate, then calls find directly; doMethodInvoke coerces the arguments first. Neither invoke
 * path catches, so exceptions from find propagate directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.Predicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for the ArrayGroovyMethods#find(Object[], Predicate) method.
 */
public class DgmClosure153 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "find", createTargetType());
        } catch (Throwable t) {
            // rethrow is needed only here, to let a failed lookup leave the initializer without
            // wrapping.
            throw rethrow(t);
        }
    }

    public DgmClosure153(String name, final CachedClass cachedClass, final Class declaringClass,
            final Class[] paramClasses) {
        super(name, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        // A receiver that is not an Object[] throws ClassCastException straight to the caller.
        return ArrayGroovyMethods.find((Object[]) o, (Predicate) objects[0]);
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.find(
                (Object[]) o,
                (Predicate) args[0]
        );
    }


    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        Class<?>[] parameters = {Object[].class, Predicate.class};
        // Object[].class matches the array receiver type, and Object is the return that find must
        // declare for the exact lookup.
        return MethodType.methodType(Object.class, parameters);
    }
}
