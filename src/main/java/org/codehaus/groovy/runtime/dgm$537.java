/*
 * Exposes the static ArrayGroovyMethods.toSet(Object[]) as a meta method. invoke and
 * doMethodInvoke cast the receiver to Object[], which accepts arrays of any reference type but not
 * primitive arrays, and getTargetMethodHandle returns the handle found once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$537 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toSet", targetType());
        } catch (Throwable t) {
            // A failed lookup, checked or not, leaves through rethrow and stops class
            // initialization.
            throw rethrow(t);
        }
    }

    public dgm$537(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.toSet((Object[]) object);
    }

      public final Object doMethodInvoke(Object object,Object[] argumentArray){
                // This path coerces arguments before the call; invoke does not.
                argumentArray = coerceArgumentsToClasses(argumentArray);
                                return ArrayGroovyMethods.toSet((Object[]) object);
                    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Object[] here must match the target's parameter exactly, since findStatic does no
        // widening.
        return MethodType.methodType(Set.class, new Class<?>[] {Object[].class});
    }
}
