/*
 * Wraps ParallelCollectionExtensions.sumParallel for a Collection receiver and a BinaryOperator
 * argument. Both dispatch paths cast the receiver and arguments[0] and return the static call's
 * Object result. doMethodInvoke runs coerceArgumentsToClasses before the cast. A direct
 * MethodHandle with the type (Collection, BinaryOperator) -> Object is created once in the static
 * initializer and shared by all instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.function.BinaryOperator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1501 extends GeneratedMetaMethod {
     private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(ParallelCollectionExtensions.class, "sumParallel", createMethodType());
        } catch (Throwable e) {
            // rethrow lets a checked failure from findStatic, such as NoSuchMethodException, leave
            // the static block without a throws clause.
            throw rethrow(e);
        }
    }

    public DgmClosure1501(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    /**
     * An empty arguments array fails at index 0, and a value that is not a BinaryOperator fails
     * the cast.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ParallelCollectionExtensions.sumParallel((Collection) object, (BinaryOperator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ParallelCollectionExtensions.sumParallel((Collection) object, (BinaryOperator) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * These parameter classes must match sumParallel's declared parameters exactly, including
     * BinaryOperator rather than a subtype.
     */
    private static MethodType createMethodType() {
            Class[] parameters = {Collection.class, BinaryOperator.class};
            return MethodType.methodType(Object.class, parameters);
    }
}
