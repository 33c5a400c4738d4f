/*
 * Routes a call on an Iterator receiver to the static flattenMany(Iterator, boolean, Closure).
 * Both invocation paths cast the receiver, unbox the first argument to a primitive boolean and
 * cast the second to Closure before calling the method directly. A MethodHandle to the same method
 * is resolved once, during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Meta method for DefaultGroovyMethods#flattenMany(Iterator, boolean, Closure)
 */
public class DgmClosure934 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // A receiver that is not an Iterator, or a second argument that is not a Closure, fails
        // with ClassCastException before the target runs.
        return DefaultGroovyMethods.flattenMany((java.util.Iterator) object, DefaultTypeTransformation.booleanUnbox(args[0]), (groovy.lang.Closure) args[1]);
    }

    @java.lang.Override
    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.flattenMany((java.util.Iterator) object, DefaultTypeTransformation.booleanUnbox(argumentArray[0]), (groovy.lang.Closure) argumentArray[1]);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "flattenMany", targetType());
        } catch (Throwable t) {
            // Checked exceptions from the lookup escape the static initializer unchanged, so the
            // JVM reports them wrapped in ExceptionInInitializerError and later uses of the class
            // fail.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType targetType() {
        Class<?>[] parameterArray = new Class<?>[] {
            java.util.Iterator.class,
            boolean.class,
            groovy.lang.Closure.class
        };
        return MethodType.methodType(java.util.Iterator.class, parameterArray);
    }

    @java.lang.Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    public DgmClosure934(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
}
