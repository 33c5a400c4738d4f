/*
 * Adapts the static collectMany overload taking an Iterator, a Collection and a Function into a
 * GeneratedMetaMethod. invoke and doMethodInvoke cast the receiver and the first two array
 * elements, then call that overload directly. doMethodInvoke first passes the arguments through
 * the inherited coerceArgumentsToClasses. The class initializer separately resolves a MethodHandle
 * to the same overload, which getTargetMethodHandle returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure736 extends GeneratedMetaMethod {

    public DgmClosure736(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // No coercion happens here, so arguments[0] must already be a Collection and arguments[1]
        // a Function, or the cast throws ClassCastException.
        return DefaultGroovyMethods.collectMany((Iterator) object, (Collection)arguments[0], (Function)arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.collectMany((Iterator) object, (Collection)argumentArray[0], (Function)argumentArray[1]);
    }


    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectMany", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * findStatic matches exactly, so both the return type and the parameter order must equal the
     * target's signature.
     */
    private static MethodType targetType() {
        Class<?>[] paramTypes = {Iterator.class, Collection.class, Function.class};
        return MethodType.methodType(Collection.class, paramTypes);
    }
}
