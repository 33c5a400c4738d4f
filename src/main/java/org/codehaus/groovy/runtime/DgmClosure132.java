/*
 * Binds the meta-method to ArrayGroovyMethods.equals(float[], float[]), comparing the receiver
 * array with the first argument. Both invoke paths cast each operand to float[] and return the
 * boolean result boxed as a Boolean. getTargetMethodHandle returns a handle to the same method,
 * resolved once in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure132 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "equals", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure132(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Casting null to float[] succeeds, so a null receiver or argument reaches equals as null
        // rather than failing here.
        return ArrayGroovyMethods.equals(((float[]) object), (float[])arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.equals(((float[]) object), (float[])arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // findStatic needs the two float[] parameters and the boolean return to match equals
        // exactly.
        Class<?>[] params = { float[].class, float[].class };
        return MethodType.methodType(boolean.class, params);
    }
}
