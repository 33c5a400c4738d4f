/*
 * Exposes the array sort that takes a boolean flag and a Comparator as a meta-method. The flag is
 * unboxed with booleanUnbox and the Comparator is cast, then ArrayGroovyMethods.sort is called. A
 * method handle to that same overload is built once from the type in createMethodType.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure455 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private static final MethodHandle TARGET = create();

    public DgmClosure455(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // Argument order matters: args[0] is the flag and args[1] is the Comparator, and swapping
        // them fails in the unbox or the cast.
        return ArrayGroovyMethods.sort((java.lang.Object[]) object, DefaultTypeTransformation.booleanUnbox(args[0]), (java.util.Comparator) args[1]);
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        final java.lang.Object[] arguments = coerceArgumentsToClasses(argumentArray);
        // Reads from the coerced array returned by coerceArgumentsToClasses, so the values being
        // unboxed and cast are the coerced ones.
        return ArrayGroovyMethods.sort(((java.lang.Object[]) object), DefaultTypeTransformation.booleanUnbox(arguments[0]), ((java.util.Comparator) arguments[1]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
         // The cast to T is erased and checks nothing, so the original throwable is rethrown
         // unchanged, and a checked exception such as one from findStatic needs no throws clause.
         throw (T) throwable;
    }

    static private java.lang.invoke.MethodHandle create() {
        try {
            return java.lang.invoke.MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sort", createMethodType());
        } catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    static private java.lang.invoke.MethodType createMethodType() {
        return java.lang.invoke.MethodType.methodType(java.lang.Object[].class, new Class[] {java.lang.Object[].class, boolean.class, java.util.Comparator.class});
    }

}
