/*
 * Presents the static longStream method as a meta-method on long[] receivers, returning a
 * LongStream. Only the receiver reaches the target on both invoke paths. The MethodHandle for the
 * same method is resolved once and shared by all instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated Meta method for the static extension method {@link org.codehaus.groovy.runtime.StreamGroovyMethods#longStream(long[])}
 *
 */
public class DgmClosure1788 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
        	// The lookup depends on a static longStream(long[]) that returns LongStream; without
        	// it, the class cannot initialise.
        	TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.StreamGroovyMethods.class, "longStream", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1788(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
	    // No try block is present, so the target declares no checked exception. A receiver that is
	    // not a long[] throws ClassCastException.
	    return org.codehaus.groovy.runtime.StreamGroovyMethods.longStream((long[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
	    // The coerced arguments are not read afterwards, because the receiver is the only input.
	    coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.StreamGroovyMethods.longStream((long[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        // Returns the cached handle, which has the signature (long[])LongStream.
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        final Class<?>[] parameters = new Class<?>[1];
        parameters[0] = long[].class;
        return MethodType.methodType(java.util.stream.LongStream.class, parameters);
    }
}
