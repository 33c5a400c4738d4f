/*
 * Presents the static ArrayGroovyMethods.init on a char array as a runtime meta method with no
 * arguments. Both invoke paths cast the receiver to char[] and call it directly, and the method
 * handle is resolved once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure283 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "init", targetType());
        } catch (Throwable e) {
            // sneakyThrow rethrows the lookup failure unchanged and unchecked, and the throw
            // keyword satisfies the compiler that the final field is assigned on every path that
            // completes.
            throw sneakyThrow(e);
        }
    }
    
    public DgmClosure283(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    @Override
    public Object invoke(final Object object, final Object[] args) {
        // A receiver of another type, even a String, fails this cast with ClassCastException.
        return ArrayGroovyMethods.init((char[])object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.init((char[])object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T)e;
    }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = {
                char[].class, /* target = self */
        };
        final MethodType type = MethodType.methodType(char[].class, parameters);
        return type;
    }
    
}
