/*
 * Exposes the static ArrayGroovyMethods.drop(Object[], int) as a meta-method. The receiver is cast
 * to an object array and the first argument is unboxed to the int count. A method handle to the
 * same target is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A cached method for ArrayGroovyMethods::drop(Object[], int).
 */
public class DgmClosure91 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "drop", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure91(String name, final CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // intUnbox turns the boxed argument, for example an Integer 2, into the primitive int that
        // the target's second parameter takes.
        return ArrayGroovyMethods.drop((Object[]) object, DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The argument is coerced before unboxing, so intUnbox sees the array that
        // coerceArgumentsToClasses returns rather than the raw input.
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.drop((Object[]) object, DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // Integer.TYPE is the primitive int class, while Integer.class would describe a different
        // signature that findStatic could not match.
        return MethodType.methodType(Object[].class, Object[].class, Integer.TYPE);
    }
}
