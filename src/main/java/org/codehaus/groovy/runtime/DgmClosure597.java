/*
 * Makes DefaultGroovyMethods.abs(Float) callable as a meta method on a Float receiver. Any
 * arguments are not used by the call. The float result is boxed to Float on return from invoke or
 * doMethodInvoke. TARGET holds a handle to the same abs(Float) overload with the exact Float to
 * float type, looked up once in the static block.
 */
package org.codehaus.groovy.runtime;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#abs(Float)}
 * method with parameters [Float]
 */
public class DgmClosure597 extends GeneratedMetaMethod {
    private static final java.lang.invoke.MethodHandle TARGET;

    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "abs", 
                targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public DgmClosure597(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // This cast selects the Float overload. A Double receiver fails here rather than being
        // narrowed to float.
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.abs((Float) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.abs((Float) object);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle(){
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static java.lang.invoke.MethodType targetType(){
        Class<?>[] parameters = { Float.class };
        // The handle's type keeps the primitive float return, so a caller that uses TARGET
        // directly gets float, not Float.
        return java.lang.invoke.MethodType.methodType(float.class, parameters);
    }
}
