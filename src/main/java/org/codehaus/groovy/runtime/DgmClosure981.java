/*
 * Backs groupBy with a List argument on a Map receiver by calling
 * DefaultGroovyMethods.groupBy(Map, List). targetType describes that static and the static block
 * resolves it into TARGET. Both invoke variants bypass the handle and call the static by name.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure981 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(DefaultGroovyMethods.class, "groupBy", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure981(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Any List implementation passes the cast, and a null first argument is handed on
        // unchanged.
        return DefaultGroovyMethods.groupBy((Map) object, (List) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // doMethodInvoke is final, so subclasses cannot skip the coerceArgumentsToClasses step
        // taken here before the cast.
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.groupBy((Map) object, (List) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed for
        // checked lookup exceptions.
        throw (T) e;
    }

    private static MethodType targetType() {
        final Class<?>[] argumentTypes = new Class[] {
                Map.class
                , List.class
        };
        return MethodType.methodType(Map.class, argumentTypes);
    }
}
