/*
 * Binds the meta-method to DefaultGroovyMethods.take(SortedSet, int), treating the receiver as the
 * set and the first argument as the count. invoke unboxes arguments[0] directly, while
 * doMethodInvoke unboxes from the array that coerceArgumentsToClasses returns.
 * getTargetMethodHandle exposes the handle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.SortedSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1323 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "take", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1323(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // intUnbox receives arguments[0] exactly as passed, since this path has no coercion step.
        return DefaultGroovyMethods.take(((SortedSet) object), DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.take(((SortedSet) object), DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Keeping SortedSet as the return type separates this overload from take(Iterable, int),
        // whose declared return is Collection.
        Class<?>[] params = { SortedSet.class, int.class };
        return MethodType.methodType(SortedSet.class, params);
    }
}
