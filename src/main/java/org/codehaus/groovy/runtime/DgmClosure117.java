/*
 * Routes eachColumn on an int[][] receiver to ArrayGroovyMethods.eachColumn, with a Closure from
 * arguments[0]. invoke and doMethodInvoke cast and call directly. The static block resolves a
 * handle typed (int[][], Closure) returning int[][], which getTargetMethodHandle returns for every
 * instance.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure117 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachColumn", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure117(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A float[][] receiver fails this cast; only an int[][] is accepted.
        return ArrayGroovyMethods.eachColumn((int[][]) object, (groovy.lang.Closure) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.eachColumn((int[][]) object, (groovy.lang.Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        // T is inferred as RuntimeException at the call site, so checked lookup exceptions such as
        // IllegalAccessException escape the static block without a throws clause.
        throw (T) x;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[] { int[][].class, Closure.class };
        return MethodType.methodType(int[][].class, parameters);
    }

}
