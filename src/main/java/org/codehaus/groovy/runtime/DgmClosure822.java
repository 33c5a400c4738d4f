package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A {@link org.codehaus.groovy.reflection.GeneratedMetaMethod Groovy generated method} for {@link DefaultGroovyMethods#each(Collection, Closure)}.
 */
public class DgmClosure822 extends GeneratedMetaMethod {
    
    /**
     * Static and final, so one resolved handle is shared by every instance of this class.
     */
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup()
                .findStatic(DefaultGroovyMethods.class, "each", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure822(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a Collection, or a first argument that is not a Closure, fails
        // the cast before each runs.
        return DefaultGroovyMethods.each((Collection) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.each((Collection) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        Class<?>[] arguments = {Collection.class, Closure.class};
        return MethodType.methodType(Collection.class, arguments);
    }
}
