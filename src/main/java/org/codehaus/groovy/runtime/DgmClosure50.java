/*
 * Exposes ArrayGroovyMethods.collectEntries(Object[], Closure) as a meta method with one closure
 * argument, returning a Map. Class initialization resolves a MethodHandle for the helper once.
 * Both invoke paths call the helper directly, casting the receiver to Object[] and the first
 * argument to Closure.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure50 extends GeneratedMetaMethod {
    /**
     * Static and resolved once; a lookup failure makes this class fail to initialize.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class, 
                "collectEntries", 
                type());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure50(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    @Override
    public Object invoke(Object object, Object[] args) {
        // Any reference array passes the Object[] cast; a primitive array or a non-Closure args[0]
        // throws ClassCastException.
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        // The Closure cast is applied to the coerced argument array, not the one passed in.
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Lets the lookup's checked exceptions escape unwrapped from the static initializer.
        throw (T) t;
    }
    
    private static MethodType type() {
        // The return type is declared as Map exactly; findStatic needs the helper's declared
        // return type, not a subtype, to match.
        return MethodType.methodType(
            Map.class,
            new Class<?>[] {Object[].class, Closure.class});
    }
}
