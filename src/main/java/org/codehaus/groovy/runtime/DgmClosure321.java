/*
 * Makes ArrayGroovyMethods.join for a short array receiver and a String separator callable as a
 * meta method. invoke calls join with the raw arguments, and doMethodInvoke coerces them first.
 * getTargetMethodHandle serves a static MethodHandle that binds to the same join overload,
 * selected by the exact method type that handleType builds.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * "join" method for short array type.
 */
public class DgmClosure321 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", handleType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public DgmClosure321(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.join((short[]) object, (String) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((short[]) object, (String) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * At the call site T is inferred as RuntimeException, so a checked Throwable such as
     * NoSuchMethodException passes without a throws clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType handleType() {
        Class<?>[] $ptypes = {short[].class, String.class};
        return MethodType.methodType(String.class, $ptypes);
    }
}
