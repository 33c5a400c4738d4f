/*
 * Adapts ArrayGroovyMethods.findResult(Object[], Object, Closure) to a meta method whose receiver
 * is an object array. The first argument passes through as a plain Object and the second is cast
 * to Closure. getTargetMethodHandle returns a handle to the same method, resolved at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure166 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findResult", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure166(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Expects at least two arguments. The receiver must be an Object[], so a primitive array
        // such as int[] fails the cast.
        return ArrayGroovyMethods.findResult((Object[]) object, arguments[0], (Closure) arguments[1]);
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        // Uses the coerced values, unlike invoke, which passes the array on as given.
        Object[] coercedArguments = coerceArgumentsToClasses(argArray);
        return ArrayGroovyMethods.findResult((Object[]) object, coercedArguments[0], (Closure) coercedArguments[1]);
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }

    private static MethodType methodType() {
        return MethodType.methodType(Object.class, Object[].class, Object.class, Closure.class);
    }
}
