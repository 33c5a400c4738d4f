/*
 * Exposes the static sum(short[], short) helper as a metamethod on short arrays, taking one extra
 * short argument. invoke and doMethodInvoke unbox that argument and call the helper directly,
 * while getTargetMethodHandle returns a MethodHandle to the same method resolved when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A metamethod for ArrayGroovyMethods#sum(short[],short).
 */
public class dgm$481 extends GeneratedMetaMethod {

    /**
     * Resolved once in the static block; a failed lookup aborts class initialization.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$481(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] arrives boxed and is turned into a primitive short by shortUnbox; the short
        // result is boxed again as the Object return.
        return ArrayGroovyMethods.sum((short[]) object, DefaultTypeTransformation.shortUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion happens before unboxing, so shortUnbox sees the coerced value rather than the
        // raw caller argument.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.sum((short[]) object, DefaultTypeTransformation.shortUnbox(argumentArray[0]));

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The second parameter is primitive short, not Short; findStatic matches types exactly.
        Class<?>[] ptypes = new Class<?>[]{short[].class, short.class};
        return MethodType.methodType(short.class, ptypes);
    }
}
