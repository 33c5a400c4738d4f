/*
 * Adapts the zip overload of ArrayGroovyMethods for two int[] arrays to the GeneratedMetaMethod
 * contract. Both paths cast the receiver and arguments[0] to int[] before the static call.
 * doMethodInvoke applies argument coercion first. The static block caches a handle of the same
 * type for handle dispatch.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure588 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "zip", targetType());
        } catch (Throwable ex) {
            // Any lookup failure is thrown from the static block, so class loading stops here
            // instead of leaving the handle unset.
            throw rethrow(ex);
        }
    }

	public DgmClosure588(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.zip((int[])object, (int[])arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // The receiver is never coerced; only the argument array passes through coercion before
        // its cast to int[].
        return ArrayGroovyMethods.zip((int[])object, (int[])argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] pt = new Class[] { int[].class, int[].class };
        return MethodType.methodType(List.class, pt);
    }
}
