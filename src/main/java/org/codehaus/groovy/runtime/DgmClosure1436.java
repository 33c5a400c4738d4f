package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * MetaMethod for upto(float self, Number to, Closure closure)
 */
public class DgmClosure1436 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "upto", methodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Constructor.
     *
     * @param name                   the name of the method this MetaMethod represents
     * @param declaringClass         the CachedClass in which the method's implementation resides
     * @param returnType             the return type of this method
     * @param parameterTypes         the parameter types for the method
     */
    public DgmClosure1436(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.upto(DefaultTypeTransformation.floatUnbox(object), (Number) args[0], (Closure) args[1]);
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        DefaultGroovyMethods.upto(DefaultTypeTransformation.floatUnbox(object), (Number) argumentArray[0], (Closure) argumentArray[1]);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        return MethodType.methodType(void.class, new Class<?>[]{float.class, Number.class, Closure.class});
    }
}
