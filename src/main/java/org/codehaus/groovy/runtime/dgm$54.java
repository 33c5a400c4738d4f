/*
 * Exposes the static ArrayGroovyMethods.collectEntries(Object[], Map, Function) as a meta method.
 * The receiver is cast to Object[], the first argument to Map and the second to Function;
 * getTargetMethodHandle returns the handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$54 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectEntries", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$54(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // Uses args as given: fewer than two elements throws ArrayIndexOutOfBoundsException and a
        // wrong type throws ClassCastException.
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) args[0], (Function) args[1]);
    }

      public final Object doMethodInvoke(Object object,Object[] argumentArray){
                // The coerced array replaces the caller's, so the casts below read converted
                // values.
                argumentArray = coerceArgumentsToClasses(argumentArray);
                                return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) argumentArray[0], (Function) argumentArray[1]);
                    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The Map return and the three parameter types must match the target exactly for
        // findStatic.
        return MethodType.methodType(Map.class, new Class<?>[] {Object[].class, Map.class, Function.class});
    }
}
