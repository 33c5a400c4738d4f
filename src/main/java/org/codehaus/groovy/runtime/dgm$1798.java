/*
 * Turns an OptionalLong receiver into a LongStream through
 * StreamGroovyMethods.stream(OptionalLong), with no call arguments. A MethodHandle to it is
 * fetched once during class initialization and handed out by getTargetMethodHandle. invoke and
 * doMethodInvoke cast the receiver and call the method themselves.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.OptionalLong;
import java.util.stream.LongStream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1798 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Among the stream overloads, the (OptionalLong)LongStream type from createMethodType
            // selects this one. A lookup failure stops class initialization.
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class,
                    "stream", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$1798(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A target of another type throws ClassCastException here, before stream runs.
        return StreamGroovyMethods.stream((OptionalLong)target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.stream((OptionalLong) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = {OptionalLong.class};
        return MethodType.methodType(LongStream.class, parameters);
    }

}
