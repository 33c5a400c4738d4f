/*
 * Routes a Stream receiver plus a Collection argument to StreamGroovyMethods.plus(Stream,
 * Collection), which returns a Stream. The MethodHandle is looked up once in the static
 * initializer. invoke casts the raw arguments directly, while doMethodInvoke first replaces them
 * with coerced ones.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1790 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class,
                    "plus", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$1790(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // There is no coercion on this path, so an args[0] that is not a Collection fails with
        // ClassCastException.
        return StreamGroovyMethods.plus((Stream)target, (Collection)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        // The cast below reads element 0 of the array returned here, not of the one passed in.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.plus((Stream) target, (Collection)argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        // The second parameter type, Collection, is what selects this plus overload over the
        // (Stream, Stream) one.
        final Class<?>[] parameters = {Stream.class, Collection.class};
        return MethodType.methodType(Stream.class, parameters);
    }

}
