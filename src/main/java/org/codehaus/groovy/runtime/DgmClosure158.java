/*
 * Adapts ArrayGroovyMethods.findIndexOf for an Object[] receiver, which takes an int and a
 * Closure, to the generated meta-method interface. The handle uses primitive int for both the
 * second parameter and the return type. invoke and doMethodInvoke unbox args[0] with intUnbox and
 * autobox the int result. Without a try block, exceptions from the call propagate unchanged.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure158 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // Unlike the IO adapters, this one looks up its target in ArrayGroovyMethods.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"findIndexOf", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure158(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // For args {Integer 2, closure}, intUnbox passes 2 as the int argument; an int result such
        // as 3 is returned boxed as Integer 3.
        return ArrayGroovyMethods.findIndexOf((Object[])object, DefaultTypeTransformation.intUnbox(args[0]), (Closure)args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // Coercion runs before intUnbox, so the unboxed value comes from the coerced array.
        return ArrayGroovyMethods.findIndexOf((Object[])object, DefaultTypeTransformation.intUnbox(argumentArray[0]), (Closure)argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {Object[].class, int.class, Closure.class};
        // int.class, not Integer.class, is required here because findStatic matches the declared
        // primitive types exactly.
        return MethodType.methodType(int.class, parameters);
    }
}
