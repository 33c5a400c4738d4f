/*
 * Turns ArrayGroovyMethods.getIndices(Object[]) into a meta method on reference arrays with no
 * call arguments. The handle TARGET is looked up once when the class initializes and is served by
 * getTargetMethodHandle. invoke and doMethodInvoke call the target directly after casting the
 * receiver.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$239 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // The throw form keeps the final TARGET definitely assigned for the compiler. A failed
            // lookup propagates as-is and class initialization fails.
            throw rethrow(e);
        }
    }

    public dgm$239(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Reference arrays are covariant, so a String[] passes this cast. A primitive array such
        // as int[] throws ClassCastException.
        return ArrayGroovyMethods.getIndices((Object[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((Object[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws the given throwable without wrapping, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType () {
        // Selects the Object[] overload by exact type, returning IntRange; any mismatch makes
        // findStatic throw.
        Class<?>[] parameters = new Class<?>[]{Object[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
