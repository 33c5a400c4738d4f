/*
 * Binds StringGroovyMethods.minus(CharSequence, Object) as a meta-method returning a String,
 * reached by a direct call from invoke or doMethodInvoke or through the static handle from
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1915 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // minus is overloaded in StringGroovyMethods, so the exact types in targetType,
            // CharSequence and Object to String, decide which overload this handle points at.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "minus", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1915(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The argument keeps its static type Object, so Java chooses the Object overload even when
        // the runtime value is a Pattern; an empty arguments array throws
        // ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.minus((CharSequence) object, arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.minus((CharSequence) object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Object.class };
        return MethodType.methodType(String.class, parameters);
    }

}
