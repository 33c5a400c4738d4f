/*
 * Maps split on a Collection receiver with a Closure to DefaultGroovyMethods.split(Collection,
 * Closure). One MethodHandle, resolved in the static block, serves getTargetMethodHandle, while
 * the two invoke methods make a direct static call. Both cast the receiver to Collection and the
 * first argument to Closure, so a non-null receiver of another type ends in ClassCastException.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1290 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "split", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1290(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.split((Collection) object, (Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.split((Collection) object, (Closure) coercedArgs[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * This signature has to differ from the (Object, Closure) form: findStatic chooses among
     * methods with the same name purely by this type, so Collection as the first parameter selects
     * the Collection variant.
     */
    private static MethodType buildMethodType() {
        Class<?>[] parameters = {
            Collection.class,
            Closure.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
