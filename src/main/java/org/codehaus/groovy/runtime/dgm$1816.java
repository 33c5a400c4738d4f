/*
 * Exposes StreamGroovyMethods.toImmutableList(BaseStream) as a meta method whose receiver is any
 * BaseStream and which takes no arguments, returning a List. invoke and doMethodInvoke cast and
 * delegate directly. getTargetMethodHandle returns a handle to that method, resolved once in the
 * static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.stream.BaseStream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1816 extends GeneratedMetaMethod {

    public dgm$1816(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The BaseStream cast admits Stream as well as primitive streams such as IntStream, since
        // all of them extend BaseStream.
        return StreamGroovyMethods.toImmutableList(
            (BaseStream)object
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.toImmutableList(
            (BaseStream)object
        );
    }


    /**
     * The declared return type List and the parameter BaseStream must match toImmutableList
     * exactly, or findStatic fails during class initialization.
     */
    private final static MethodType type() {
        return MethodType.methodType(
            List.class,
              
            BaseStream.class
        );
    }

    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class, "toImmutableList", type());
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
