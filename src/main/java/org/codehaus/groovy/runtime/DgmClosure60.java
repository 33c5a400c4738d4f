/*
 * Makes ArrayGroovyMethods.collectMany(Object[], Function) callable as a meta method. The receiver
 * becomes the array and the first argument becomes the java.util.function.Function. invoke calls
 * the static method with the raw args, and doMethodInvoke calls it with the coerced args. A
 * MethodHandle to the same overload, typed (Object[], Function) to List, is looked up once at
 * class initialisation.
 */
package org.codehaus.groovy.runtime;

import java.util.List;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for {@link org.codehaus.groovy.runtime.ArrayGroovyMethods#collectMany(Object[], java.util.function.Function)}
 * method with parameters [Object[], Function]
 */
public class DgmClosure60 extends GeneratedMetaMethod {
    private static final java.lang.invoke.MethodHandle TARGET;

    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ArrayGroovyMethods.class, "collectMany", 
                targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public DgmClosure60(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A Closure argument is accepted here only if it implements Function; anything else fails
        // with ClassCastException. A null argument passes the cast.
        return org.codehaus.groovy.runtime.ArrayGroovyMethods.collectMany((Object[]) object, (java.util.function.Function) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] localArgs = coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.ArrayGroovyMethods.collectMany((Object[]) object, (java.util.function.Function) localArgs[0]);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle(){
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static java.lang.invoke.MethodType targetType(){
        // Function.class distinguishes this overload from collectMany(Object[], Closure). Without
        // it, findStatic could not tell the two apart by name alone.
        Class<?>[] parameters = { Object[].class, Function.class };
        return java.lang.invoke.MethodType.methodType(List.class, parameters);
    }
}
