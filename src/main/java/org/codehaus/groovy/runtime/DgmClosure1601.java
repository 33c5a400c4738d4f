/*
 * Exposes the static ProcessGroovyMethods.consumeProcessOutputStream(Process, Appendable, Charset)
 * as a meta-method on a Process receiver and returns the Thread that method yields. invoke casts
 * the raw arguments, while doMethodInvoke coerces them first. getTargetMethodHandle returns a
 * handle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1601 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure1601(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Needs at least two arguments, an Appendable then a Charset. A shorter array throws
        // ArrayIndexOutOfBoundsException before the call.
        return ProcessGroovyMethods.consumeProcessOutputStream((Process) object, (java.lang.Appendable) arguments[0], (java.nio.charset.Charset) arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ProcessGroovyMethods.consumeProcessOutputStream((Process) object, (java.lang.Appendable) argumentArray[0], (java.nio.charset.Charset) argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "consumeProcessOutputStream", buildMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        // The Charset parameter separates this signature from the two-argument
        // consumeProcessOutputStream overload, and findStatic picks the overload by this exact
        // type.
        Class<?>[] parameters = {Process.class, java.lang.Appendable.class, java.nio.charset.Charset.class};
        return MethodType.methodType(Thread.class, parameters);
    }
}
