/*
 * Adapts StringGroovyMethods.setIndex, which takes a Matcher receiver and an int and returns
 * nothing. invoke and doMethodInvoke both unbox the first argument to int, call the method
 * directly and return null. A handle to the same void method is resolved once at class
 * initialization from targetType and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/** This class is generated. */
public class DgmClosure1945 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The int.class parameter in targetType must match the primitive exactly; a boxed
            // Integer type would not be found.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "setIndex", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1945(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // intUnbox turns the boxed argument into the primitive int that the target declares.
        StringGroovyMethods.setIndex((java.util.regex.Matcher) object, DefaultTypeTransformation.intUnbox(args[0]));
        // The target is void, so the meta-method has no value to give back.
        return null;
    }
    
    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        final Object[] coercedArguments  = coerceArgumentsToClasses(args);
        StringGroovyMethods.setIndex((java.util.regex.Matcher) object, DefaultTypeTransformation.intUnbox(coercedArguments[0]));
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {throw (T) thrown;}

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {Matcher.class, int.class};
        // void.class states that the target returns no value.
        return MethodType.methodType(void.class, parameters);
    }
}
