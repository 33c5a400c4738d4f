/*
 * Exposes the receiver-only DefaultGroovyMethods.permutations(Iterable), which the handle types as
 * returning Set. Both invoke paths ignore the contents of the argument array and pass just the
 * cast receiver. The static block resolves the matching handle once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1163 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "permutations", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1163(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.permutations((java.lang.Iterable) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The target takes no argument beyond the receiver, so the array this returns is not read.
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.permutations((java.lang.Iterable) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType createMethodType() {
        // Only Iterable is listed, so the handle takes a single argument, the receiver.
        Class<?>[] parameters = new Class<?>[] { Iterable.class };
        return MethodType.methodType(Set.class, parameters);
    }

}
