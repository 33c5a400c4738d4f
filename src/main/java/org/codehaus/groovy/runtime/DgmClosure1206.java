/*
 * Routes printf on any Object receiver with a format String and one Object value to
 * DefaultGroovyMethods.printf(Object, String, Object). Its handle is resolved once at class
 * initialization for getTargetMethodHandle, while invoke and doMethodInvoke call printf directly
 * and return null.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1206 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        MethodHandle tar = null;
        try {
            // The final Object parameter in buildType picks the single-value overload over the one
            // that takes Object[].
            tar = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "printf", buildType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        TARGET = tar;

    }

    public DgmClosure1206(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * Casts without coercion: args needs at least two elements, and args[0] must be a String or
     * null, or ClassCastException is thrown.
     */
    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.printf(
                (Object)  object,
                (String)  args[0],
                (Object)  args[1]
        );
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The casts below read the array that coerceArgumentsToClasses returns.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        DefaultGroovyMethods.printf(
                (Object)  object,
                (String)  argumentArray[0],
                (Object)  argumentArray[1]
        );
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T is erased, so the caught Throwable is thrown as is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType buildType()  {
        Class[] args =  {
            Object.class,
            String.class,
            Object.class
            };
        return MethodType.methodType(void.class, args);
    }
}
