package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A {@link org.codehaus.groovy.reflection.GeneratedMetaMethod Groovy generated method} for {@link DefaultGroovyMethods#each(Set, Closure)}.
 */
public class DgmClosure826 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup()
                .findStatic(DefaultGroovyMethods.class, "each", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure826(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Unlike doMethodInvoke, no coercion happens here, so arguments[0] must already be a
        // Closure.
        return DefaultGroovyMethods.each((Set) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.each((Set) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The declared RuntimeException return only lets callers write throw rethrow(t); the method
     * always throws t before returning.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        // findStatic requires Set as both parameter and return class to match the each overload
        // exactly.
        Class<?>[] arguments = {Set.class, Closure.class};
        return MethodType.methodType(Set.class, arguments);
    }
}
