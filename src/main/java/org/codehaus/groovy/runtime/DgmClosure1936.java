/*
 * Dispatches replaceAll with a CharSequence receiver, a CharSequence pattern argument and a
 * Closure to StringGroovyMethods.replaceAll(CharSequence, CharSequence, Closure). The static block
 * resolves the handle once for getTargetMethodHandle. invoke casts the raw arguments, and
 * doMethodInvoke casts the array returned by coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1936 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic (
                StringGroovyMethods.class,
                "replaceAll",
                targetType ()
            );
        } catch (Throwable t) {
            throw sneakyThrow (t);
        }
    }

    public DgmClosure1936(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The second argument must be a Closure; a CharSequence there fails this cast and belongs
        // to DgmClosure1937's overload.
        return StringGroovyMethods.replaceAll((CharSequence) object, (CharSequence) args [0], (Closure) args [1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.replaceAll((CharSequence) object, (CharSequence) arguments [0], (Closure) arguments [1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle () {
        return TARGET;
    }

    @SuppressWarnings ( { "unchecked", "UnusedDeclaration" } )
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The Closure.class last parameter is what makes findStatic pick this replaceAll overload over
     * the all-CharSequence one.
     */
    private static MethodType targetType () {
        return MethodType.methodType (
            String.class,
            CharSequence.class,
            CharSequence.class,
            Closure.class
        );
    }
}
