/*
 * Exposes ArrayGroovyMethods.grep(Object[], Object) as a meta method on reference arrays that
 * takes one call argument, the filter passed second. The handle is resolved once during class
 * initialization for getTargetMethodHandle. invoke passes args[0] unchanged, while doMethodInvoke
 * passes the first element of the coerced argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$243 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "grep", targetType());
        } catch (Throwable e) {
            // rethrow's RuntimeException return type lets this be a throw, so TARGET stays
            // definitely assigned. A lookup failure aborts class initialization.
            throw rethrow(e);
        }
    }

    public dgm$243(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args must hold at least one element, or this throws ArrayIndexOutOfBoundsException.
        // args[0] is passed without coercion.
        return ArrayGroovyMethods.grep((Object[]) object, args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        // The coerced array replaces args here, so the filter grep receives is newArgs[0].
        Object[] newArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.grep((Object[]) object, newArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws the given throwable without wrapping, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType () {
        // Two parameters, Object[] then Object, with List returned, select this grep overload
        // exactly.
        Class<?>[] parameters = new Class<?>[]{Object[].class, Object.class };
        return MethodType.methodType(List.class, parameters);
    }
}
