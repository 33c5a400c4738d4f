/*
 * Wraps DefaultGroovyMethods.downto, which takes a primitive double, a Number and a Closure and
 * returns nothing, as a GeneratedMetaMethod. A method handle with a void result is resolved once
 * at class initialization for getTargetMethodHandle. Both invoke paths turn the receiver into a
 * double via DefaultTypeTransformation.doubleUnbox before calling the target, and both return null
 * because the target has no result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure789 extends GeneratedMetaMethod {
    /**
     * Typed (double, Number, Closure) returning void, so the receiver is the primitive double, not
     * a boxed Double.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "downto", createMethodType());
        } catch (Throwable e) {
            // The throw lets the compiler treat TARGET as assigned. A lookup failure leaves the
            // class unusable.
            throw rethrow(e);
        }
    }
    public DgmClosure789(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver goes through doubleUnbox instead of a cast, because the target's first
        // parameter is a primitive double.
        DefaultGroovyMethods.downto(org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.doubleUnbox(object), (java.lang.Number)args[0], (groovy.lang.Closure)args[1]);
        // The target is void, so null is the only result a caller sees.
        return null;
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        final Object[] array = coerceArgumentsToClasses(argumentArray);
        // Same unboxing as invoke, but the Number and Closure come from the coerced array.
        DefaultGroovyMethods.downto(org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.doubleUnbox(object),((java.lang.Number)array[0]),((groovy.lang.Closure)array[1]));
        return null;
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
        // double.class must match the primitive first parameter of the target for findStatic to
        // succeed.
        final Class[] parameterArray = new Class[] { double.class, java.lang.Number.class, groovy.lang.Closure.class };
        // void.class matches the target's missing return value, which is why both invoke paths
        // return null.
        return MethodType.methodType(void.class, parameterArray);
    }
}
