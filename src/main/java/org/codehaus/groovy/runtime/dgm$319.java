/*
 * Adapts ArrayGroovyMethods.join(long[], String) to the meta method interface. Both call paths
 * cast the receiver to long[] and arguments[0] to String and call join, while
 * getTargetMethodHandle returns TARGET, resolved from joinMethodType when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$319 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // findStatic requires an exact match of name, parameter types and String return type;
            // a mismatch aborts class initialization through rethrow.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$319(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((long[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = argumentArray;
        // Element 0 comes from the array that coercion returns.
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((long[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T hides checked exceptions from the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{long[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
