/*
 * Exposes ArrayGroovyMethods.min(float[], FloatUnaryOperator) through GeneratedMetaMethod, with
 * the float array as receiver and a FloatUnaryOperator as arguments[0]. invoke casts the raw
 * arguments, doMethodInvoke coerces them first, and getTargetMethodHandle returns the handle
 * resolved once by the static initializer.
 */
package org.codehaus.groovy.runtime;

import groovy.util.function.FloatUnaryOperator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod for {@link ArrayGroovyMethods#min(float[], FloatUnaryOperator)}.
 */
public class DgmClosure357 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup, for instance if the signature from createMethodType names the wrong
            // return type, stops the class from initializing.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "min", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure357(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The float result is boxed to Float, since invoke returns Object.
        return ArrayGroovyMethods.min((float[]) object, (FloatUnaryOperator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.min((float[]) object, (FloatUnaryOperator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        return MethodType.methodType(float.class, float[].class, FloatUnaryOperator.class);
    }
}
