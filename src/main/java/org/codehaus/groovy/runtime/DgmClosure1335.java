/*
 * Binds DefaultGroovyMethods.takeWhile(Map, BiPredicate) into a GeneratedMetaMethod. A handle to
 * that helper is resolved once at class initialization and returned by getTargetMethodHandle.
 * invoke calls the helper directly, while doMethodInvoke first runs the arguments through the
 * inherited coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.BiPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1335 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            // findStatic needs the exact type from createMethodType, Map return included. A failed
            // lookup escapes, so the class never initializes without a handle.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "takeWhile", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    
    public DgmClosure1335(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    
    public Object invoke(final Object target, final Object[] args) { 
        // BiPredicate, not Predicate or Closure, is the cast that selects this overload. A missing
        // or mistyped argument throws.
        return DefaultGroovyMethods.takeWhile((Map)target, (BiPredicate) args[0]); 
    }
    
    public final Object doMethodInvoke(final Object target, final Object[] arguments) {
        Object[] argClasses = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.takeWhile((Map)target, (BiPredicate) argClasses[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {throw (T) e;}
    private static MethodType createMethodType() {
        return MethodType.methodType(Map.class, new Class[]{ Map.class, BiPredicate.class });
    }
}
