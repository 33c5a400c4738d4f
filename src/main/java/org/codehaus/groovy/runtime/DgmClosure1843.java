/*
 * Wraps the GString overload of StringGroovyMethods.drop as a meta-method, casting the receiver to
 * GString and unboxing the first argument to int through DefaultTypeTransformation.intUnbox.
 * TARGET is a handle to that overload, resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1843 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "drop", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1843(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is a plain String fails this GString cast with ClassCastException; the
        // CharSequence overload is bound separately in DgmClosure1842.
        return StringGroovyMethods.drop((GString) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.drop((GString) object, DefaultTypeTransformation.intUnbox(argumentArray[0]));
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
        // GString as the first parameter, with a String return, selects this overload rather than
        // the CharSequence one that returns CharSequence.
        final Class<?>[] parameters = {
                GString.class
                ,int.class
                };

        return MethodType.methodType(String.class, parameters);
    }
}
