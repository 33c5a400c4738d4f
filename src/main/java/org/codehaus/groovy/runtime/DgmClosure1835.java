/*
 * Wraps the three-argument StringGroovyMethods.center(CharSequence, Number, CharSequence) as a
 * meta-method, mapping the receiver to the text, args[0] to the Number and args[1] to the second
 * CharSequence. TARGET is a handle to that overload, looked up once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1835 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "center", methodType());
        } catch (Throwable e) {
            // A failed lookup is rethrown as is, aborting class initialization.
            throw rethrow(e);
        }
    }

    public DgmClosure1835(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Needs at least two arguments: with fewer, reading args[1] throws
        // ArrayIndexOutOfBoundsException before center runs.
        return StringGroovyMethods.center((CharSequence) object, (Number) args[0], (CharSequence) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.center((CharSequence) object, (Number) argumentArray[0], (CharSequence) argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType methodType() {
        // Three entries, in call order, distinguish this overload from the two-argument center.
        final Class<?>[] parameters = {
                CharSequence.class
                ,Number.class
                ,CharSequence.class
                };

        return MethodType.methodType(String.class, parameters);
    }
}
