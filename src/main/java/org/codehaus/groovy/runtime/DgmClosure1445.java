package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod for use(Object self, Class categoryClass, Closure closure)
 */
public class DgmClosure1445 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "use", methodType());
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
    public DgmClosure1445(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.use(object, (Class) args[0], (Closure) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.use(object, (Class) argumentArray[0], (Closure) argumentArray[1]);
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
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, Class.class, Closure.class});
    }
}
