/*
 * Exposes the array collect that takes a target Collection and a java.util.function.Function as a
 * meta-method. Both invoke paths cast two arguments and call ArrayGroovyMethods.collect. A handle
 * whose type returns Collection is resolved once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;

public class DgmClosure46 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private static final MethodHandle TARGET = create();

    public DgmClosure46(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // args[0] must be a Collection and args[1] a Function, or the cast throws
        // ClassCastException.
        return ArrayGroovyMethods.collect((java.lang.Object[]) object, (java.util.Collection) args[0], (java.util.function.Function) args[1]);
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        final java.lang.Object[] arguments = coerceArgumentsToClasses(argumentArray);
        // Same as invoke, except the arguments first pass through coerceArgumentsToClasses.
        return ArrayGroovyMethods.collect(((java.lang.Object[]) object), ((java.util.Collection) arguments[0]), ((java.util.function.Function) arguments[1]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
         // The generic T is inferred from the call site, so create can throw any Throwable,
         // checked or not, without declaring it.
         throw (T) throwable;
    }

    static private java.lang.invoke.MethodHandle create() {
        try {
            return java.lang.invoke.MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collect", createMethodType());
        } catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    static private java.lang.invoke.MethodType createMethodType() {
        // Three types are given: Collection for the return, and Object[], Collection and Function
        // for the parameters.
        return java.lang.invoke.MethodType.methodType(java.util.Collection.class, new Class[] {java.lang.Object[].class, java.util.Collection.class, java.util.function.Function.class});
    }

}
