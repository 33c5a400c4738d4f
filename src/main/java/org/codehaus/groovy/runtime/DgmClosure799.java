/*
 * Exposes DefaultGroovyMethods.drop on an Iterable receiver with an int count and a Collection
 * result. The static initializer resolves a handle to that overload once, and
 * getTargetMethodHandle returns it. invoke and doMethodInvoke cast the receiver to Iterable and
 * turn the first argument into a primitive int before the direct call. Only doMethodInvoke coerces
 * the arguments first.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure799 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // A signature mismatch makes findStatic throw here, and class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "drop", targetMethodType());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure799(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // intUnbox turns the boxed argument, for example Integer 3, into the primitive 3 that
        // drop's int parameter requires.
        return DefaultGroovyMethods.drop((Iterable) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
                                                                                                                                                    // The unboxing applies to the coerced first
                                                                                                                                                    // argument, not the raw one.
                                                                                                                                                    return DefaultGroovyMethods.drop((Iterable) object, DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // Because the cast to T is erased, the original throwable is thrown as is.
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                Iterable.class                                                 ,
                                int.class,
                };
                        // Collection return with (Iterable, int) distinguishes this drop from the
                        // Iterator overload.
                        return MethodType.methodType(Collection.class                                                   , pt);
    }
}
