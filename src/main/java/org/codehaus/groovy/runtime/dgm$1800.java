/*
 * Exposes StreamGroovyMethods.stream(char[]) on char-array receivers, returning a Stream with no
 * call arguments. A MethodHandle to it is resolved once in the class initializer. The two invoke
 * paths call the static method after casting the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1800 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // If findStatic cannot match (char[])Stream, sneakyThrow rethrows the failure and this
            // class does not initialize.
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class,
                    "stream", createMethodType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$1800(String name,
            CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return StreamGroovyMethods.stream((char[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        // A String target fails this cast; the receiver must already be a char[].
        return StreamGroovyMethods.stream((char[]) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T { throw (T) x; }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = {char[].class};
        return MethodType.methodType(Stream.class, parameters);
    }

}
