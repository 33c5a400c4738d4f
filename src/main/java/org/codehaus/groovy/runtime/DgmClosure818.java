package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A {@link org.codehaus.groovy.reflection.GeneratedMetaMethod Groovy generated method} for {@link DefaultGroovyMethods#dump(Object)}.
 */
public class DgmClosure818 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup()
                .findStatic(DefaultGroovyMethods.class, "dump", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure818(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.dump(object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array is discarded because dump reads only the receiver, so argument values
        // passed in have no effect on the result.
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.dump(object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        // dump is matched with a single Object parameter and a String return; the receiver is the
        // only parameter.
        Class<?>[] arguments = {Object.class};
        return MethodType.methodType(String.class, arguments);
    }
}
