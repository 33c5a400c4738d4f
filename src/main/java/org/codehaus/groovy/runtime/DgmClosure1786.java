/*
 * Exposes the static getAt method that takes a Stream receiver and an IntRange, returning a List.
 * There are two call paths, one with coercion and one without, plus a MethodHandle cached at class
 * initialisation. Unchecked exceptions from getAt reach the caller directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated Meta method for the static extension method {@link org.codehaus.groovy.runtime.StreamGroovyMethods#getAt(java.util.stream.Stream, groovy.lang.IntRange)}
 *
 */
public class DgmClosure1786 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
        	// The IntRange parameter built in createMethodType picks this overload out of the
        	// getAt methods.
        	TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.StreamGroovyMethods.class, "getAt", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1786(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
	    // The receiver must be a Stream and args[0] must be an IntRange, or a ClassCastException
	    // is thrown.
	    return org.codehaus.groovy.runtime.StreamGroovyMethods.getAt((java.util.stream.Stream) object, (groovy.lang.IntRange) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
	    // The IntRange is read from the coerced array that the inherited method returns.
	    Object[] coercedArgs = coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.StreamGroovyMethods.getAt((java.util.stream.Stream) object, (groovy.lang.IntRange) coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Through erasure, t leaves as its own type, checked or unchecked, with no wrapper.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = new Class<?>[2];
        parameters[0] = java.util.stream.Stream.class;
        parameters[1] = groovy.lang.IntRange.class;
        return MethodType.methodType(java.util.List.class, parameters);
    }
}
