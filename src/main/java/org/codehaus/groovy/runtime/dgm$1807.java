/*
 * Exposes StreamGroovyMethods.stream(boolean[]) as a meta method on boolean arrays that takes no
 * arguments. Calls through invoke or doMethodInvoke cast the receiver and delegate directly.
 * getTargetMethodHandle returns the handle the static initializer looked up for that same method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.Stream;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1807 extends GeneratedMetaMethod {

    public dgm$1807(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return StreamGroovyMethods.stream(
            (boolean[])object
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StreamGroovyMethods.stream(
            (boolean[])object
        );
    }


    private final static MethodType type() {
        return MethodType.methodType(
            Stream.class,
              
            boolean[].class
        );
    }

    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StreamGroovyMethods.class, "stream", type());
        } catch (Throwable undeclared) {
            // rethrow never returns, and its RuntimeException result type only lets this throw
            // compile so TARGET counts as definitely assigned. A checked exception such as
            // NoSuchMethodException thrown this way leaves the initializer and is wrapped in
            // ExceptionInInitializerError.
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
