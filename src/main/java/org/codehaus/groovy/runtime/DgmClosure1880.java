/*
 * Exposes StringGroovyMethods.getAt for a GString receiver indexed by any groovy.lang.Range,
 * returning a String. TARGET is resolved once in the static initialiser and returned unchanged by
 * getTargetMethodHandle. invoke casts the raw arguments, while doMethodInvoke casts those returned
 * by coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

public class DgmClosure1880 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private final static java.lang.invoke.MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.StringGroovyMethods.class, "getAt", targetType());
        } catch (Throwable ex) {
            // sneakyThrow declares a RuntimeException return only so this throw statement
            // compiles; it never actually returns.
            throw sneakyThrow(ex);
        }
    }

    public DgmClosure1880(java.lang.String name, org.codehaus.groovy.reflection.CachedClass declaringClass, java.lang.Class returnType, java.lang.Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    /**
     * target must be a GString. A plain String fails this cast even though both are CharSequences.
     */
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object target, java.lang.Object[] args) {
        return org.codehaus.groovy.runtime.StringGroovyMethods.getAt((groovy.lang.GString) target, (groovy.lang.Range) args[0]);
    }

    @java.lang.Override
    public final java.lang.Object doMethodInvoke(java.lang.Object target, java.lang.Object[] args) {
        java.lang.Object[] arguments = coerceArgumentsToClasses(args);
        return org.codehaus.groovy.runtime.StringGroovyMethods.getAt((groovy.lang.GString) target, (groovy.lang.Range) arguments[0]);
    }

    @java.lang.Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable ex) throws T {
        throw (T) ex;
    }


    /**
     * Range rather than IntRange in the second slot picks the broader GString overload.
     */
    private static java.lang.invoke.MethodType targetType() {
        java.lang.Class<?>[] params = new java.lang.Class<?>[2];
        params[0] = groovy.lang.GString.class;
        params[1] = groovy.lang.Range.class;
        return java.lang.invoke.MethodType.methodType(java.lang.String.class, params);
    }
}
