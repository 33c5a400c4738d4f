/*
 * Exposes DefaultGroovyMethods.withDefault(Map, Closure) as a GeneratedMetaMethod that returns
 * Map. The receiver is cast to Map and the first argument to Closure before the static method is
 * called directly. The same method can also be reached through a handle that the static
 * initializer looks up once.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1458 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withDefault", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1458(String name, CachedClass declaringClazz, Class returnType, Class[] parameters) {
        super(name, declaringClazz, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only a Map receiver passes this cast; anything else, including a List, throws
        // ClassCastException.
        return DefaultGroovyMethods.withDefault((Map)object, (Closure)arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.withDefault((Map)object, (Closure)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        // Map.class is both the return type and the first parameter, which is the receiver.
        return MethodType.methodType(Map.class, Map.class, Closure.class);
    }
}
