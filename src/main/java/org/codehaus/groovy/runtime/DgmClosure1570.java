/*
 * Dispatches transformChar on a Reader receiver, with a Writer and a Closure, to the static
 * IOGroovyMethods method of that signature, which returns nothing. Class initialization resolves a
 * method handle from the void type in targetType, and getTargetMethodHandle returns it. invoke and
 * doMethodInvoke call the method directly, the second after argument coercion. Both return null
 * because there is no result to pass back.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta Method for transformChar(java.io.Reader, java.io.Writer, groovy.lang.Closure)
 */
public class DgmClosure1570 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "transformChar", targetType());
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1570(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // With args {w, c}, w is cast to Writer and c to Closure; the Reader is the receiver,
            // not an element of args.
            IOGroovyMethods.transformChar((java.io.Reader) object, (java.io.Writer) args[0], (groovy.lang.Closure) args[1]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            Object[] argsMapped0 = coerceArgumentsToClasses(args);
            IOGroovyMethods.transformChar((java.io.Reader) object, (java.io.Writer) argsMapped0[0], (groovy.lang.Closure) argsMapped0[1]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {java.io.Reader.class, java.io.Writer.class, groovy.lang.Closure.class};
        // The void return must match the target exactly, or findStatic cannot resolve the handle.
        return MethodType.methodType(void.class, parameters);
    }
}
