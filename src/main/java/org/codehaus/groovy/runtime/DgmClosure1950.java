/*
 * Lets the Groovy runtime call the static StringGroovyMethods.splitEachLine(CharSequence, Pattern,
 * Closure) as a GeneratedMetaMethod. The receiver becomes the CharSequence, and arguments[0] and
 * arguments[1] become the Pattern and the Closure. invoke casts and calls directly, while
 * doMethodInvoke coerces the argument array first. A MethodHandle to the same method is resolved
 * once, when the class initializes, and getTargetMethodHandle hands it out.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1950 extends GeneratedMetaMethod {
    // handle for: StringGroovyMethods:splitEachLine(CharSequence,Pattern,Closure)
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic matches the exact signature from targetMethodType, including the Object
            // return type, so any difference makes the lookup throw instead of finding the method.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "splitEachLine", targetMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1950(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.splitEachLine((CharSequence) object, (Pattern) arguments[0], (Closure) arguments[1]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        // The coerced array, not argumentArray, is what gets cast below.
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.splitEachLine((CharSequence)object, (Pattern)arguments[0], (Closure)arguments[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameters = new Class<?>[] {
            CharSequence.class,
            Pattern.class,
            Closure.class,
        };
        return MethodType.methodType(Object.class, parameters);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
