/*
 * Exposes DefaultGroovyMethods.withCollectedKeys(Iterator, Map, Function) as a
 * GeneratedMetaMethod. Both call paths cast the receiver to Iterator, argument 0 to Map and
 * argument 1 to Function, then call the static method directly. getTargetMethodHandle returns a
 * handle to that method, which is resolved once when the class initializes and shared by all
 * instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1452 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup is rethrown as it is; because the static initializer then completes
            // abruptly, the JVM reports an ExceptionInInitializerError and later uses of the class
            // fail.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withCollectedKeys", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1452(String name, CachedClass declaringClazz, Class returnType, Class[] parameters) {
        super(name, declaringClazz, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.withCollectedKeys((Iterator)object, (Map)arguments[0], (Function)arguments[1]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.withCollectedKeys((Iterator)object, (Map)argumentArray[0], (Function)argumentArray[1]);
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
        return MethodType.methodType(Map.class, Iterator.class, Map.class, Function.class);
    }
}
