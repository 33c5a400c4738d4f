/*
 * Routes calls on an Iterator receiver to DefaultGroovyMethods.dropRight(Iterator, int). invoke
 * uses the given arguments as they are, while the final doMethodInvoke coerces them with the
 * inherited coerceArgumentsToClasses before the same cast-and-unbox call. The static initializer
 * stores a handle to that static method in TARGET, which every instance hands out unchanged.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure805 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure805(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The receiver must be an Iterator, or the cast throws ClassCastException. An empty args
        // array fails at index 0.
        return DefaultGroovyMethods.dropRight((Iterator) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] coercedArgumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.dropRight((Iterator) object, DefaultTypeTransformation.intUnbox(coercedArgumentArray[0]));
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            final Class<?> returnType = Iterator.class;
            // Both the return type and the first parameter are Iterator here. A lookup failure
            // escapes through sneakyThrow and aborts class initialization.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "dropRight", MethodType.methodType(returnType, new Class<?>[]{Iterator.class, int.class}));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to the erased T is a no-op, so checked lookup exceptions propagate from
     * the static block without a wrapper.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
