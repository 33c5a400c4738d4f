/*
 * Turns an OptionalDouble receiver into a DoubleStream through
 * StreamGroovyMethods.stream(OptionalDouble), with no call arguments. A MethodHandle to that
 * overload is resolved once at class initialization. invoke and doMethodInvoke cast the receiver
 * and call the static method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.OptionalDouble;
import java.util.stream.DoubleStream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1796 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // stream is overloaded across many receiver types, and the parameter list from
            // createMethodType picks the OptionalDouble one.
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class,
                    "stream", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$1796(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // There is no coercion here, so a target of another type throws ClassCastException at the
        // cast.
        return StreamGroovyMethods.stream((OptionalDouble)target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.stream((OptionalDouble) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        // The return type is DoubleStream, not Stream, and findStatic must be given it exactly to
        // find this overload.
        final Class<?>[] parameters = {OptionalDouble.class};
        return MethodType.methodType(DoubleStream.class, parameters);
    }

}
