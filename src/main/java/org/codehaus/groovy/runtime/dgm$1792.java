/*
 * Binds StreamGroovyMethods.size(DoubleStream) as a GeneratedMetaMethod on DoubleStream receivers,
 * taking no call arguments. The static initializer looks up a MethodHandle to it once, and invoke
 * and doMethodInvoke call it directly after casting the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.DoubleStream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1792 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        // A lookup failure escapes the initializer unchecked, so this class cannot be initialized
        // at all.
        try {
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class,
                    "size", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$1792(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // size returns a primitive long, which is boxed to a Long because invoke returns Object.
        return StreamGroovyMethods.size((DoubleStream)target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.size((DoubleStream) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        // The return type long, not Long, must match size exactly for findStatic to succeed.
        final Class<?>[] parameters = {DoubleStream.class};
        return MethodType.methodType(long.class, parameters);
    }

}
