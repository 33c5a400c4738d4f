/*
 * Exposes the sum of a double[] receiver as a meta-method with no arguments. invoke and
 * doMethodInvoke cast the receiver and call ArrayGroovyMethods.sum, and a handle to the same
 * static method is looked up once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;

public class DgmClosure464 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    private static final MethodHandle TARGET = create();

    public DgmClosure464(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // The primitive double result is autoboxed to a Double for the Object return.
        return ArrayGroovyMethods.sum((double[]) object);
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        // Its result is discarded because sum needs no argument beyond the receiver.
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.sum(((double[]) object));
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
        // A double return and a single double[] parameter select this sum overload exactly.
        return java.lang.invoke.MethodType.methodType(double.class, new Class[] {double[].class});
    }

}
