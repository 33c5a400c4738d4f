/*
 * Adapts DefaultGroovyMethods.round for a Float receiver and an int argument to the meta-method
 * API. A handle to the target is resolved once at class initialization. Both direct paths unbox
 * args[0] to a primitive int through DefaultTypeTransformation.intUnbox, and doMethodInvoke
 * coerces the array first.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A meta method for {@link DefaultGroovyMethods#round(Float, int)}.
 */
public class DgmClosure1256 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The Float, int method type selects this overload of round from the others with the
            // same name.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "round", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1256(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args holds objects while the target takes a primitive int, so intUnbox converts args[0].
        // The float result is returned boxed as a Float.
        return DefaultGroovyMethods.round((Float) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        // Coercion is done first, so the unboxing works on the coerced argument.
        return DefaultGroovyMethods.round((Float) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] arguments = {Float.class, int.class};
        // The return type is the primitive float while the receiver is the boxed Float. That exact
        // pairing is what findStatic must match.
        return MethodType.methodType(float.class, arguments);
    }
}
