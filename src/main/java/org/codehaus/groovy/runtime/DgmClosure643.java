/*
 * Exposes DefaultGroovyMethods.asImmutable(Set) as a meta-method on a Set receiver with no extra
 * arguments. Both invoke paths cast the receiver and call the static method directly.
 * getTargetMethodHandle returns a handle to the same method, which is looked up once when the
 * class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure643 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs the exact types from signature(), and any mismatch fails here while
            // the class initializes.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asImmutable", signature());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure643(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] args) {
        return DefaultGroovyMethods.asImmutable(((Set) object));
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        // The coerced array is not used, because asImmutable takes only the receiver.
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asImmutable(((Set) object));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        Class<?>[] parameters = {Set.class};
        return MethodType.methodType(Set.class, parameters);
    }

}
