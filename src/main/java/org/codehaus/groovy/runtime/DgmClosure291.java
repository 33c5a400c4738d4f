/*
 * Exposes the static ArrayGroovyMethods.inject over an Object array with a Closure argument as a
 * runtime meta method. invoke casts args[0] to Closure and calls inject directly, and
 * doMethodInvoke does the same after inherited coercion. getTargetMethodHandle returns a handle
 * resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure291 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "inject", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    
    public DgmClosure291(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    @Override
    public Object invoke(final Object object, final Object[] args) {
        // args[0] must be a Closure or null, since other values fail the cast, and an empty args
        // array throws ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.inject((Object[])object, (Closure)args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // Coercion runs before the cast, so the Closure is taken from the coerced array, not the
        // one passed in.
        return ArrayGroovyMethods.inject((Object[])object, (Closure)argumentArray[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T)e;
    }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = {
                Object[].class, /* target = self */
                Closure.class /* parameter */
        };
        // Object is stated as the return type because findStatic needs inject's declared return
        // exactly.
        final MethodType type = MethodType.methodType(Object.class, parameters);
        return type;
    }
    
}
