/*
 * Exposes the sum of a char[] receiver with one char argument as a meta-method. The argument is
 * unboxed through charUnbox before ArrayGroovyMethods.sum is called, and a handle to that overload
 * is resolved once when the class loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure463 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private static final MethodHandle TARGET = create();

    public DgmClosure463(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // charUnbox converts the boxed args[0] to a primitive char, and the result comes back
        // autoboxed as a Character.
        return ArrayGroovyMethods.sum((char[]) object, DefaultTypeTransformation.charUnbox(args[0]));
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        final java.lang.Object[] arguments = coerceArgumentsToClasses(argumentArray);
        // Takes the char from the coerced array, so any coercion of the first argument reaches
        // sum.
        return ArrayGroovyMethods.sum(((char[]) object), DefaultTypeTransformation.charUnbox(arguments[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
         throw (T) throwable;
    }

    static private java.lang.invoke.MethodHandle create() {
        try {
            return java.lang.invoke.MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", createMethodType());
        } catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    static private java.lang.invoke.MethodType createMethodType() {
        // char[] and char parameters with a char return identify the two-parameter sum overload
        // for char arrays.
        return java.lang.invoke.MethodType.methodType(char.class, new Class[] {char[].class, char.class});
    }

}
