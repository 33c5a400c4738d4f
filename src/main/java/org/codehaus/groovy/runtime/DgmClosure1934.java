/*
 * Binds replace with a CharSequence receiver and a Map argument to
 * StringGroovyMethods.replace(CharSequence, Map), which returns a String. The static block
 * resolves the handle for getTargetMethodHandle. invoke casts the raw arguments, while
 * doMethodInvoke casts the coerced array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1934 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic (
                StringGroovyMethods.class,
                "replace",
                targetType ()
            );
        } catch (Throwable t) {
            throw sneakyThrow (t);
        }
    }

    public DgmClosure1934(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] must be a Map or null; any other type throws ClassCastException before replace
        // runs.
        return StringGroovyMethods.replace((CharSequence) object, (Map) args [0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.replace((CharSequence) object, (Map) arguments [0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle () {
        return TARGET;
    }

    @SuppressWarnings ( { "unchecked", "UnusedDeclaration" } )
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T) t;
    }

    /**
     * (CharSequence, Map) returning String; the single Map parameter separates this overload from
     * the one that also takes an int.
     */
    private static MethodType targetType () {
        return MethodType.methodType (
            String.class,
            CharSequence.class,
            Map.class
        );
    }
}
