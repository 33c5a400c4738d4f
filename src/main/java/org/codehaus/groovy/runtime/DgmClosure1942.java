/*
 * Links StringGroovyMethods.replaceFirst with a CharSequence receiver to a Pattern and a Closure
 * argument. The handle looked up at class initialization, using targetType's signature, is what
 * getTargetMethodHandle returns. invoke casts the raw arguments, and doMethodInvoke casts the
 * array coerceArgumentsToClasses gives back. Both call the method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure1942 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Overloads of replaceFirst differ only in argument types, so the exact MethodType
            // picks the Pattern and Closure variant.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "replaceFirst", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1942(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        return StringGroovyMethods.replaceFirst((CharSequence) object, ((java.util.regex.Pattern) args[0]), ((groovy.lang.Closure) args[1]));
    }
    
    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        final Object[] coercedArguments  = coerceArgumentsToClasses(args);
        // The cast order must follow targetType: Pattern first, then Closure.
        return StringGroovyMethods.replaceFirst((CharSequence) object, ((java.util.regex.Pattern) coercedArguments[0]), ((groovy.lang.Closure) coercedArguments[1]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The type parameter is inferred as RuntimeException at call sites, so checked exceptions pass
     * through without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {throw (T) thrown;}

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {CharSequence.class, java.util.regex.Pattern.class, groovy.lang.Closure.class};
        return MethodType.methodType(String.class, parameters);
    }
}
