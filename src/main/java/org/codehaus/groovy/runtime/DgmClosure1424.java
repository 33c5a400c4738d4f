/*
 * Exposes DefaultGroovyMethods.unique(Collection, boolean, Closure) as a GeneratedMetaMethod. The
 * receiver is the Collection, arguments[0] is unboxed to a primitive boolean and arguments[1] is
 * cast to Closure. doMethodInvoke runs coerceArgumentsToClasses first, and TARGET is a handle to
 * the same three-parameter static method.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1424 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "unique", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1424(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Argument positions follow the target signature: index 0 feeds the boolean and index 1
        // the Closure, so swapping them breaks the call.
        return DefaultGroovyMethods.unique(
             (Collection) object,
             (boolean) DefaultTypeTransformation.booleanUnbox(arguments[0]),
             (Closure) arguments[1]
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion happens before unboxing, so booleanUnbox sees the converted value.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.unique(
             (Collection) object,
             (boolean) DefaultTypeTransformation.booleanUnbox(arguments[0]),
             (Closure) arguments[1]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    /**
     * boolean.class, not Boolean.class, because the target takes a primitive and findStatic
     * requires an exact match.
     */
    private static MethodType buildMethodType() {
        Class<?>[] parameters = {Collection.class,boolean.class,Closure.class};
        return MethodType.methodType(Collection.class, parameters);
    }
}
