/*
 * Adapts the static ArrayGroovyMethods.toSorted(Object[], Comparator) to the meta method
 * interface. invoke and doMethodInvoke cast the receiver to Object[] and the first argument to
 * Comparator, and getTargetMethodHandle returns the handle resolved in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$542 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toSorted", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$542(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // No coercion here: a missing first argument throws ArrayIndexOutOfBoundsException and a
        // non-Comparator one ClassCastException, while a null passes the cast.
        return ArrayGroovyMethods.toSorted((Object[]) object, (Comparator) args[0]);
    }

      public final Object doMethodInvoke(Object object,Object[] argumentArray){
                // Reassigning argumentArray makes the cast below apply to the coerced value.
                argumentArray = coerceArgumentsToClasses(argumentArray);
                                return ArrayGroovyMethods.toSorted((Object[]) object, (Comparator) argumentArray[0]);
                    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The exact type selects the Comparator overload of toSorted.
        return MethodType.methodType(Object[].class, new Class<?>[] {Object[].class, Comparator.class});
    }
}
