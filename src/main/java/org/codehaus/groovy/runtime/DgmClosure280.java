/*
 * Binds the static ArrayGroovyMethods.indexed for a long array plus one int argument into a
 * runtime meta method. invoke unboxes the argument and calls it directly. doMethodInvoke first
 * runs the arguments through the inherited coerceArgumentsToClasses. getTargetMethodHandle hands
 * out a handle looked up once at class load.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure280 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "indexed", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    
    public DgmClosure280(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    @Override
    public Object invoke(final Object object, final Object[] args) {
        // No coercion happens here, so args[0] must already be acceptable to intUnbox, and args
        // needs at least one element.
        return ArrayGroovyMethods.indexed((long[])object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.indexed((long[])object, DefaultTypeTransformation.intUnbox(argumentArray[0]));
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T)e;
    }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = {
                long[].class, /* target = self */
                int.class /* parameter */
        };
        // The Map return type must equal the static method's declared return exactly, because
        // findStatic does not adapt it.
        final MethodType type = MethodType.methodType(Map.class, parameters);
        return type;
    }
    
}
