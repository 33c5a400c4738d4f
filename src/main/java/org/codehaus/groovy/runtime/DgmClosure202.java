/*
 * Exposes ArrayGroovyMethods.getAt, taking a char[] and a Range, as a meta method that returns a
 * List. The two entry points differ in one way: doMethodInvoke runs coerceArgumentsToClasses
 * before casting, while invoke casts the raw arguments. TARGET holds a static-method handle to the
 * same overload, built once at class load and shared.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Range;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure202 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "getAt", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public DgmClosure202(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }
    public Object invoke(Object target, Object[] args) {
        // Any groovy.lang.Range implementation passes this cast. Which elements come back is
        // decided inside getAt.
        return ArrayGroovyMethods.getAt((char[]) target, (Range) args[0]);
    }
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        final Object[] args = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.getAt((char[]) target, (Range) args[0]);
    }
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
    private static MethodType targetType() {
        // Range.class must appear exactly, because findStatic does no widening. Naming a subtype
        // or supertype would not match this overload.
        Class<?>[] parameters = new Class<?>[] {
            char[].class,
            Range.class
        };
        return MethodType.methodType(List.class, parameters);
    }
}
