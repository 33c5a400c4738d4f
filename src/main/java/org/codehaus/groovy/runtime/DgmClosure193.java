/*
 * Exposes flatten on a short[][] receiver through ArrayGroovyMethods.flatten(short[][]), which
 * returns a List. The handle is resolved once in the static block and returned by
 * getTargetMethodHandle. invoke and doMethodInvoke call flatten directly with only the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure193 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic (
                ArrayGroovyMethods.class,
                "flatten",
                targetType ()
            );
        } catch (Throwable t) {
            throw sneakyThrow (t);
        }
    }

    public DgmClosure193(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver must be a short[][]; an int[][] or an Object[] throws ClassCastException
        // here.
        return ArrayGroovyMethods.flatten((short[][]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten((short[][]) object);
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
     * List.class is the raw return type the target declares, and findStatic compares it exactly.
     */
    private static MethodType targetType () {
        return MethodType.methodType (
            List.class,
            short[][].class
        );
    }
}
