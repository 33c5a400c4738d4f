/*
 * Wraps DefaultGroovyMethods.countBy that takes an Iterator receiver and a Closure as a
 * GeneratedMetaMethod with one call argument. The static initializer looks up a method handle to
 * that overload once, and getTargetMethodHandle exposes it. invoke casts the receiver and args[0]
 * directly, while doMethodInvoke reads the argument from the array returned by
 * coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure781 extends GeneratedMetaMethod {
    /**
     * Typed (Iterator, Closure) returning Map; shared by all instances.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "countBy", createMethodType());
        } catch (Throwable e) {
            // The throw is needed so the compiler sees TARGET assigned on every normal path out of
            // the initializer.
            throw rethrow(e);
        }
    }
    public DgmClosure781(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    @Override
    public Object invoke(Object object, Object[] args) {
        // For an iterator receiver and args [c], this becomes countBy(it, c). A missing argument
        // throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.countBy((java.util.Iterator)object, (groovy.lang.Closure)args[0]);
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        // The coerced array, not argumentArray, supplies the Closure.
        final Object[] array = coerceArgumentsToClasses(argumentArray);
        final Map ret = DefaultGroovyMethods.countBy((java.util.Iterator)object,((groovy.lang.Closure)array[0]));
        return ret;
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static MethodType createMethodType() {
        // Iterator plus Closure selects this overload; any change here must match the target
        // exactly.
        final Class[] parameterArray = new Class[] { java.util.Iterator.class, groovy.lang.Closure.class };
        return MethodType.methodType(Map.class, parameterArray);
    }
}
