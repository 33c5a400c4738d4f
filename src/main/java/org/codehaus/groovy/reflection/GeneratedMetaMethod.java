package org.codehaus.groovy.reflection;

import java.lang.invoke.MethodHandle;

/**
 * The base of the meta-methods that bind one extension method each: its name, the class of its
 * receiver, its return type and the classes of its parameters (the receiver left out).
 */
public abstract class GeneratedMetaMethod {
    private final String name;
    private final CachedClass declaringClass;
    private final Class returnType;
    private final CachedClass[] parameterTypes;

    public GeneratedMetaMethod(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        this.name = name;
        this.declaringClass = declaringClass;
        this.returnType = returnType;
        this.parameterTypes = new CachedClass[parameterTypes == null ? 0 : parameterTypes.length];
        for (int i = 0; i < this.parameterTypes.length; i++) {
            this.parameterTypes[i] = new CachedClass(parameterTypes[i]);
        }
    }

    public String getName() {
        return name;
    }

    public CachedClass getDeclaringClass() {
        return declaringClass;
    }

    public Class getReturnType() {
        return returnType;
    }

    public CachedClass[] getParameterTypes() {
        return parameterTypes;
    }

    /**
     * Coerces each argument, in place, to its parameter's class, and returns the same array.
     */
    public Object[] coerceArgumentsToClasses(Object[] arguments) {
        if (arguments == null) {
            return null;
        }
        for (int i = 0; i < arguments.length && i < parameterTypes.length; i++) {
            arguments[i] = parameterTypes[i].coerceArgument(arguments[i]);
        }
        return arguments;
    }

    /**
     * Whether arguments of these classes fit the parameters; null accepts any.
     */
    public boolean isValidMethod(Class[] arguments) {
        if (arguments == null) {
            return true;
        }
        if (arguments.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < arguments.length; i++) {
            if (!parameterTypes[i].isAssignableFrom(arguments[i])) {
                return false;
            }
        }
        return true;
    }

    public abstract Object invoke(Object object, Object[] arguments);

    public Object doMethodInvoke(Object object, Object[] arguments) {
        return invoke(object, coerceArgumentsToClasses(arguments));
    }

    public abstract MethodHandle getTargetMethodHandle();

    public String toString() {
        return declaringClass + "." + name;
    }
}
