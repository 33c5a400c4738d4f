package org.codehaus.groovy.reflection;

import groovy.lang.Closure;
import groovy.lang.GString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A class as the meta-methods see it: the type of a receiver or of a parameter, which knows how to
 * coerce an argument to itself.
 */
public class CachedClass {
    private final Class theClass;

    public CachedClass(Class theClass) {
        this.theClass = theClass;
    }

    public Class getTheClass() {
        return theClass;
    }

    /**
     * A Number becomes this class's numeric type, a GString a String, a one-character String a
     * char or Character, a Closure this class's single-method interface; anything else stays.
     */
    public Object coerceArgument(Object argument) {
        if (argument == null || theClass.isInstance(argument)) {
            return argument;
        }
        Class type = DefaultTypeTransformation.boxedType(theClass);
        if (argument instanceof Number && isNumericType(type)) {
            return DefaultTypeTransformation.castToType(argument, type);
        }
        if (argument instanceof GString && (type == String.class || type == CharSequence.class)) {
            return argument.toString();
        }
        if (type == Character.class && argument instanceof CharSequence && ((CharSequence) argument).length() == 1) {
            return ((CharSequence) argument).charAt(0);
        }
        if (argument instanceof Closure && singleAbstractMethod(theClass) != null) {
            return DefaultTypeTransformation.castToType(argument, theClass);
        }
        return argument;
    }

    /**
     * Whether an argument of the given class can be passed to a parameter of this class, directly
     * or through {@link #coerceArgument(Object)}; null stands for a null argument.
     */
    public boolean isAssignableFrom(Class argumentClass) {
        if (argumentClass == null) {
            return !theClass.isPrimitive();
        }
        Class type = DefaultTypeTransformation.boxedType(theClass);
        Class argument = DefaultTypeTransformation.boxedType(argumentClass);
        if (type.isAssignableFrom(argument)) {
            return true;
        }
        if (isNumericType(type) && Number.class.isAssignableFrom(argument)) {
            return true;
        }
        if (GString.class.isAssignableFrom(argument)) {
            return type == String.class || type == Character.class;
        }
        if (type == Character.class && argument == String.class) {
            return true;
        }
        return Closure.class.isAssignableFrom(argument) && singleAbstractMethod(theClass) != null;
    }

    public String toString() {
        return theClass.getName();
    }

    private static boolean isNumericType(Class type) {
        return type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Float.class || type == Double.class || type == BigInteger.class
                || type == BigDecimal.class || type == Number.class;
    }

    private static Method singleAbstractMethod(Class type) {
        if (!type.isInterface()) {
            return null;
        }
        Method found = null;
        for (Method method : type.getMethods()) {
            if (Modifier.isAbstract(method.getModifiers()) && !isObjectMethod(method)) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        return found;
    }

    private static boolean isObjectMethod(Method method) {
        try {
            Object.class.getMethod(method.getName(), method.getParameterTypes());
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
