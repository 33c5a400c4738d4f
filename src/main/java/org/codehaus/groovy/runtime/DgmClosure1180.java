/*
 * Adapts DefaultGroovyMethods.plus(List, int, List) to the meta-method contract, returning a List.
 * Class initialization resolves a handle of exactly that type once, and getTargetMethodHandle
 * returns it. The invoke paths call plus directly, converting the boxed first argument to int with
 * intUnbox.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1180 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "plus", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1180(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] args) {
        // Casting the last argument to List binds this overload rather than the Iterable or
        // Object[] ones; for args {Integer 0, a List} the call is plus(list, 0, that list).
        return DefaultGroovyMethods.plus((List)object, DefaultTypeTransformation.intUnbox(args[0]), (List)args[1]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        final Object[] arguments = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.plus((List)object, DefaultTypeTransformation.intUnbox(arguments[0]), (List)arguments[1]);
    }
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T)cause;
    }

    private static MethodType targetType() {
        final Class<?>[] arguments = {
            List.class,
            int.class,
            List.class
        };
        // The parameter order List, int, List must mirror the plus declaration exactly.
        return MethodType.methodType(List.class, arguments);
    }

}
