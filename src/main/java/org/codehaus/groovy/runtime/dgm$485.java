/*
 * Exposes the static swap(float[], int, int) helper as a metamethod on float arrays, with two
 * positions taken from the argument array. invoke and doMethodInvoke unbox the positions and call
 * the helper directly, while getTargetMethodHandle returns a MethodHandle to the same method,
 * resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A metamethod for ArrayGroovyMethods#swap(float[],int,int).
 */
public class dgm$485 extends GeneratedMetaMethod {

    /**
     * Assigned once in the static block; a lookup failure aborts class initialization.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "swap", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$485(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] and args[1] are unboxed to primitive int positions before the call; the receiver
        // is cast to float[].
        return ArrayGroovyMethods.swap((float[]) object, DefaultTypeTransformation.intUnbox(args[0]), DefaultTypeTransformation.intUnbox(args[1]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The inherited coercion runs before unboxing; otherwise this matches invoke.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.swap((float[]) object, DefaultTypeTransformation.intUnbox(argumentArray[0]), DefaultTypeTransformation.intUnbox(argumentArray[1]));

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] ptypes = new Class<?>[]{float[].class, int.class, int.class};
        // float[] return with float[], int, int parameters, which must equal the helper's
        // declaration.
        return MethodType.methodType(float[].class, ptypes);
    }
}
