/*
 * Exposes ArrayGroovyMethods.first on a short[] receiver as a meta method with no arguments. The
 * handle's type declares a primitive short return, while invoke and doMethodInvoke box that short
 * into a Short to fit their Object result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure177 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
          TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"first",createMethodType());
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    public DgmClosure177(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    public Object invoke(Object object, Object[] arguments) {
        // Any exception from the cast or from first leaves this method directly, without passing
        // through sneakyThrow.
        return ArrayGroovyMethods.first((short[])object);
    }
    @Override 
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.first((short[])object);
    }
    
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        final Class[] parameters = new Class[] {short[].class};
        // The return type is short, not Object, so code that invokes TARGET gets the primitive
        // value.
        return MethodType.methodType(short.class, parameters);
    }
    
}
