/*
 * Exposes the sum of a char[] receiver as a meta-method with no arguments. Both invoke paths cast
 * the receiver and call ArrayGroovyMethods.sum, and a static handle to the same method is resolved
 * once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;

public class DgmClosure462 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private static final MethodHandle TARGET = create();

    public DgmClosure462(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // The char result is autoboxed to a Character before it is returned as an Object.
        return ArrayGroovyMethods.sum((char[]) object);
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        // The returned array goes unused since sum takes only the receiver, but the coercion call
        // is still made.
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.sum(((char[]) object));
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
        // char.class, not int.class, is the return type here, and findStatic requires it to match
        // exactly.
        return java.lang.invoke.MethodType.methodType(char.class, new Class[] {char[].class});
    }

}
