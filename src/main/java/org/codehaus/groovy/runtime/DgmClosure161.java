/*
 * Exposes the static ArrayGroovyMethods.findLastIndexOf(Object[], Closure) as a meta method on
 * Object arrays that returns an int index. The handle for that same target is resolved once in the
 * static block. invoke casts arguments as given, and doMethodInvoke coerces them first. Neither
 * call is wrapped in a try, so exceptions propagate as thrown.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure161 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // If findStatic throws, rethrow raises the exception from class initialisation, where
            // the JVM wraps it in ExceptionInInitializerError.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findLastIndexOf", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure161(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The primitive int result is autoboxed to Integer to fit the Object return type.
        return ArrayGroovyMethods.findLastIndexOf((java.lang.Object[]) object , (groovy.lang.Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // The call uses the coerced array that was reassigned above, not the caller's original.
        return ArrayGroovyMethods.findLastIndexOf((java.lang.Object[]) object , (groovy.lang.Closure) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows the throwable unchecked, keeping its original type.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // Integer.TYPE is the primitive int, matching the target's int return.
        return MethodType.methodType(Integer.TYPE, java.lang.Object[].class, groovy.lang.Closure.class);
    }
}
