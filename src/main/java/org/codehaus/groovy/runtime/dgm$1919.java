/*
 * Binds StringGroovyMethods.next(CharSequence, int) as a meta-method; the boxed argument is
 * unboxed to int before each direct call, while getTargetMethodHandle exposes a handle to the same
 * primitive-typed method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$1919 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "next", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1919(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // DefaultTypeTransformation.intUnbox turns the boxed argument into the int parameter the
        // target takes; the receiver cast throws ClassCastException for objects that are not a
        // CharSequence.
        return StringGroovyMethods.next((CharSequence) object, DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    @Override
    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        // Unboxing happens after coercion, so it works on the coerced element rather than on the
        // caller's raw value.
        return StringGroovyMethods.next((CharSequence) object, DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        // The parameter is int.class, not Integer.class, because the lookup must match the
        // primitive parameter; callers of the handle supply an unboxed int.
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, int.class };
        return MethodType.methodType(String.class, parameters);
    }
    
}
