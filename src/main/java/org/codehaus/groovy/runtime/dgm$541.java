/*
 * Routes a meta method call to the static ArrayGroovyMethods.toSorted(Object[], Closure). The
 * receiver is cast to Object[] and the first argument to Closure in both invoke and
 * doMethodInvoke, while getTargetMethodHandle returns the handle resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$541 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toSorted", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$541(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // An empty args throws ArrayIndexOutOfBoundsException; a non-Closure first argument throws
        // ClassCastException.
        return ArrayGroovyMethods.toSorted((Object[]) object, (Closure) args[0]);
    }

      public final Object doMethodInvoke(Object object,Object[] argumentArray){
                argumentArray = coerceArgumentsToClasses(argumentArray);
                                // The cast reads the coerced array, not the one the caller passed.
                                return ArrayGroovyMethods.toSorted((Object[]) object, (Closure) argumentArray[0]);
                    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // findStatic picks the toSorted overload by this exact type, so Closure must appear as
        // declared.
        return MethodType.methodType(Object[].class, new Class<?>[] {Object[].class, Closure.class});
    }
}
