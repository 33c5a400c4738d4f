/*
 * Hands calls on an Iterable with one arbitrary value to DefaultGroovyMethods.count(Iterable,
 * Object), directly or through the stored handle, and returns its Number.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$767 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "count", methodType());
        } catch (Throwable t) {
            // The block must not fall through, because TARGET is final and would stay unassigned.
            throw rethrow(t);
        }
    }

    public dgm$767(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // The argument is passed uncast, so any value including null is accepted; only the
        // Iterable cast or an empty args array can fail here.
        return DefaultGroovyMethods.count((Iterable) object,  args[0]);
    }

    public final Object doMethodInvoke(Object object,Object[] argumentArray){
        Object[] coercedArgs = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.count((Iterable) object, coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // Object.class for the second parameter keeps this lookup apart from the Closure and
        // Predicate overloads of count.
        return MethodType.methodType(Number.class, new Class[] { Iterable.class, Object.class } );
    }
}
