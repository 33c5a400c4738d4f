/*
 * Makes DefaultGroovyMethods.abs(Number) callable as a meta method for any Number receiver, with
 * no arguments used. invoke and doMethodInvoke both cast the receiver to Number and call abs. A
 * MethodHandle with the type Number to int, as built by targetType, is looked up once when the
 * class initialises.
 */
package org.codehaus.groovy.runtime;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#abs(Number)}
 * method with parameters [Number]
 */
public class DgmClosure598 extends GeneratedMetaMethod {
    private static final java.lang.invoke.MethodHandle TARGET;

    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "abs", 
                targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public DgmClosure598(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The Number cast accepts any Number subclass, so an Integer or a BigDecimal receiver
        // reaches this overload. Only a non-Number receiver fails with ClassCastException.
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.abs((Number) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.abs((Number) object);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle(){
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static java.lang.invoke.MethodType targetType(){
        Class<?>[] parameters = { Number.class };
        // findStatic asks for an abs(Number) whose declared return is exactly int. Any other
        // declared return makes the lookup throw during class initialisation.
        return java.lang.invoke.MethodType.methodType(int.class, parameters);
    }
}
