/*
 * Makes StringGroovyMethods.getLength for a StringBuffer receiver available as a meta method with
 * no arguments. The two invoke paths cast the receiver and return the length. TARGET provides the
 * same static method as a handle, found once during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1891 extends GeneratedMetaMethod {

    public DgmClosure1891(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] args) {
        // The StringBuffer cast chooses this overload, so a StringBuilder receiver fails here with
        // ClassCastException. The int length is boxed to Integer.
        return StringGroovyMethods.getLength((StringBuffer) object);
    }

    public final Object doMethodInvoke(Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.getLength((StringBuffer) object);
    }

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "getLength", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Throws the exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // The parameter type must be exactly StringBuffer, which separates this lookup from the
        // StringBuilder overload.
        MethodType targetType = MethodType.methodType(int.class, StringBuffer.class);
        return targetType;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
}
