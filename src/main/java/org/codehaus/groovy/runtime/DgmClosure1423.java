/*
 * Exposes DefaultGroovyMethods.unique(Collection, Comparator) as a GeneratedMetaMethod. The
 * receiver becomes a Collection and arguments[0] a Comparator, cast directly in invoke and after
 * coerceArgumentsToClasses in doMethodInvoke. TARGET holds a handle to that static method,
 * resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Comparator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1423 extends GeneratedMetaMethod {

    /**
     * Static and final, so the handle is looked up once per class and shared by every instance.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "unique", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1423(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * A non-null receiver that is not a Collection, or a non-null argument that is not a
     * Comparator, fails here with ClassCastException.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.unique(
             (Collection) object,
             (Comparator) arguments[0]
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.unique(
             (Collection) object,
             (Comparator) arguments[0]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    /**
     * Parameter order and the Collection return type must match the target exactly, since
     * findStatic accepts no widening.
     */
    private static MethodType buildMethodType() {
        Class<?>[] parameters = {Collection.class,Comparator.class};
        return MethodType.methodType(Collection.class, parameters);
    }
}
