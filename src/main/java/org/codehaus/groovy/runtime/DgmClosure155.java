/*
 * Exposes ArrayGroovyMethods.findAll(Object[], Closure), which returns a List, as a meta-method.
 * The handle is looked up once in the static block and returned by getTargetMethodHandle. invoke
 * and doMethodInvoke call the target directly, the latter on coerced arguments.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure155 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET =  MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findAll", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure155(String name, CachedClass cachedClass, Class theClass, Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // The call compiles without a catch, so findAll declares no checked exceptions. A
        // primitive array receiver such as an int[] fails the Object[] cast with
        // ClassCastException.
        return ArrayGroovyMethods.findAll((Object[]) target,(Closure) args[0]);
    }
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.findAll((Object[]) target,(Closure) coercedArgs[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows any Throwable unchecked; here only the static block uses it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {Object[].class,Closure.class};
        return MethodType.methodType(List.class, parameters);
    }

}
