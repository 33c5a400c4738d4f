/*
 * Wraps ArrayGroovyMethods.flatten(long[]) for long array receivers and returns a List. invoke and
 * doMethodInvoke call the static method directly after a cast. TARGET holds a handle to the same
 * overload, resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link ArrayGroovyMethods#flatten(long[])}
 */
public class DgmClosure183 extends GeneratedMetaMethod {
    public DgmClosure183(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        // Only a long[] passes the cast. An int[] receiver belongs to the int[] overload and fails
        // here.
        return ArrayGroovyMethods.flatten((long[]) target);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten((long[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            // The long[] parameter in methodType picks this flatten overload from among those
            // sharing the name.
            TARGET = lookup.findStatic(ArrayGroovyMethods.class, "flatten", DgmClosure183.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    /**
     * Rethrows checked lookup failures without declaring or wrapping them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        final Class<?>[] parameters = { long[].class };
        return MethodType.methodType(java.util.List.class, parameters );
    }
}
