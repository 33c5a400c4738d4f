/*
 * Adapts StreamGroovyMethods.toArray(Stream, Class) into a meta method whose receiver is a Stream
 * and whose single argument is a Class, returning an Object[]. invoke reads the argument directly,
 * while doMethodInvoke first coerces the argument array and reads the coerced result.
 * getTargetMethodHandle returns the handle resolved once for the same static method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1815 extends GeneratedMetaMethod {

    public dgm$1815(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The first argument must be a Class. An empty arguments array throws
        // ArrayIndexOutOfBoundsException, and extra entries are ignored.
        return StreamGroovyMethods.toArray(
            (Stream)object,
            (Class)arguments[0]
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Here the coerced result is used, so a converted argument reaches toArray.
        Object[] coercedArguments = coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.toArray(
            (Stream)object,
            (Class)coercedArguments[0]
        );
    }


    private final static MethodType type() {
        return MethodType.methodType(
            Object[].class,
              
            Stream.class,
            Class.class
        );
    }

    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class, "toArray", type());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws the given throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
