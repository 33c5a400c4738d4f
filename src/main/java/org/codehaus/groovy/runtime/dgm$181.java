/*
 * Binds ArrayGroovyMethods.flatten(float[]) as a meta method on float arrays that takes no
 * arguments and returns a List. invoke and doMethodInvoke cast the receiver and call flatten
 * directly. getTargetMethodHandle returns the handle to flatten that the static initializer
 * resolves once for all instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$181 extends GeneratedMetaMethod {

    public dgm$181(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a float[], including a double[], fails this cast with
        // ClassCastException.
        return ArrayGroovyMethods.flatten(
            (float[])object
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten(
            (float[])object
        );
    }


    /**
     * The return type List and the parameter float[] must match flatten's declaration exactly for
     * findStatic to find it.
     */
    private final static MethodType type() {
        return MethodType.methodType(
            List.class,
              
            float[].class
        );
    }

    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", type());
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
