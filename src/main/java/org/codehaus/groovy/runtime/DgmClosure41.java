/*
 * Exposes ArrayGroovyMethods.collate for an Object[] receiver and an int size as a meta-method.
 * Both invoke paths unbox the first argument to a primitive int before the call, and
 * getTargetMethodHandle returns a handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure41 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static  {
        try {
            // Resolved once, when the class initializes, against the exact (Object[], int) to List
            // type from targetType.
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class,
                "collate",
                targetType()
            );
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure41(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    /**
     * The size arrives boxed in the Object array, so intUnbox turns it into the primitive the
     * target takes; for example, Integer 3 becomes 3.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.collate(
            (Object[]) object,
            DefaultTypeTransformation.intUnbox(arguments[0])
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion runs before unboxing, so the value that intUnbox sees is the coerced first
        // element.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collate(
            (Object[]) object,
            DefaultTypeTransformation.intUnbox(arguments[0])
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetType() {
        final Class<?>[] args = new Class<?>[2];
        // int.class, not Integer.class, because findStatic matches primitive parameter types
        // exactly.
        args[0] = Object[].class; args[1] = int.class;
        return MethodType.methodType(List.class, args);
    }
}
