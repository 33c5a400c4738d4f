/*
 * Connects toMutableSet on a Stream receiver to StreamGroovyMethods.toMutableSet(Stream). A method
 * handle for that static method is found once in the class initializer and shared. invoke and
 * doMethodInvoke skip the handle and call the target with the cast receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link StreamGroovyMethods#toMutableSet(Stream)}
 */
public class DgmClosure1823 extends GeneratedMetaMethod {
    public DgmClosure1823(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        return StreamGroovyMethods.toMutableSet((java.util.stream.Stream) target);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        // The target takes only the stream, so nothing from the coerced array is passed on.
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.toMutableSet((java.util.stream.Stream) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            // If this lookup throws, the catch rethrows the same Throwable without wrapping it,
            // and class initialization fails.
            TARGET = lookup.findStatic(StreamGroovyMethods.class, "toMutableSet", DgmClosure1823.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        // The type is (Stream)Set, and the Stream parameter separates it from the BaseStream
        // overload.
        final Class<?>[] parameters = { java.util.stream.Stream.class };
        return MethodType.methodType(java.util.Set.class, parameters );
    }
}
