/*
 * Exposes DefaultGroovyMethods.asType(Collection, Class) as a GeneratedMetaMethod. The static
 * TARGET handle is looked up once during class initialization and handed out by
 * getTargetMethodHandle. invoke and doMethodInvoke call asType directly, with the receiver cast to
 * Collection.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$662 extends GeneratedMetaMethod {
    /**
     * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asType}
     */

    private static final MethodHandle TARGET;

    static {
        try {
            // A lookup failure, checked or not, leaves the static initializer through sneakyThrow.
            // The class then fails to initialize, and every later attempt to use it fails too.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$662(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.asType((Collection) object, (Class) args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // argumentArray is reassigned so that the Class cast below sees the coerced first
        // argument.
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return DefaultGroovyMethods.asType((Collection) object, (Class) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = Collection.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
