/*
 * Exposes the static collectEntries(Object[]) helper as a metamethod whose receiver is the array
 * and which takes no further arguments. invoke and doMethodInvoke call the helper directly, and
 * getTargetMethodHandle returns a MethodHandle to the same method, looked up once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A metamethod for ArrayGroovyMethods#collectEntries(Object[]).
 */
public class dgm$49 extends GeneratedMetaMethod {

    /**
     * Filled by the static block; if findStatic throws, class initialization fails.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "collectEntries", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$49(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only the receiver is passed; args is not read, and a receiver that is not an Object[]
        // raises ClassCastException.
        return ArrayGroovyMethods.collectEntries((Object[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion runs even though the helper takes no argument beyond the receiver.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collectEntries((Object[]) object);

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] ptypes = new Class<?>[]{Object[].class};
        // Declared return type is Map with a single Object[] parameter; the lookup needs this
        // exact shape.
        return MethodType.methodType(Map.class, ptypes);
    }
}
