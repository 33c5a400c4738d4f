/*
 * Connects an OutputStream receiver and one Closure argument to
 * IOGroovyMethods.withWriter(OutputStream, Closure), returning its result as Object. The static
 * initializer resolves the matching MethodHandle once, for getTargetMethodHandle. invoke casts and
 * calls directly, while doMethodInvoke coerces the argument array first. Every path rethrows
 * failures as the original exception through sneakyThrow.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure1586 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Other lookups in this package also resolve withWriter, with a Writer receiver or an
            // extra String parameter, so only the descriptor from methodType selects this
            // overload.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "withWriter", methodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1586(final String name,
            final CachedClass declaringClass,
            final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object target, final Object[] args) {
        try {
            // The cast to OutputStream fails for a Writer receiver, even though another withWriter
            // overload takes one; this class handles only the OutputStream form.
            return (Object) IOGroovyMethods.withWriter((java.io.OutputStream) target, (groovy.lang.Closure) args[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        try {
            // Coercion runs before the casts, so a value that coerceArgumentsToClasses turns into
            // a Closure is accepted here but would fail in invoke.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return (Object) IOGroovyMethods.withWriter((java.io.OutputStream) object, (groovy.lang.Closure) argumentArray[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows t as an unchecked type; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType methodType() {
        final Class<?>[] parameters = { java.io.OutputStream.class, groovy.lang.Closure.class };
        return MethodType.methodType(Object.class, parameters);
    }
}
