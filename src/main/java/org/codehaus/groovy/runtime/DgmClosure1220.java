/*
 * Wraps the static DefaultGroovyMethods.putAt(BitSet, int, boolean) as a GeneratedMetaMethod, with
 * invoke, doMethodInvoke and a method handle resolved once at class initialization. The receiver
 * is cast to BitSet. The first argument is unboxed to an int index and the second to a boolean
 * value, both through DefaultTypeTransformation. Both paths return null for the void target.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.BitSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1220 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "putAt", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1220(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    
    public Object invoke(Object object, Object[] args) {
        // Both arguments arrive boxed in the Object array, so intUnbox and booleanUnbox convert
        // them to the primitives the target declares. For example, an Integer 3 and Boolean.TRUE
        // become 3 and true.
        DefaultGroovyMethods.putAt((BitSet)object, DefaultTypeTransformation.intUnbox(args[0]), DefaultTypeTransformation.booleanUnbox(args[1]));
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);
        DefaultGroovyMethods.putAt((BitSet)object, DefaultTypeTransformation.intUnbox(argumentArray[0]), DefaultTypeTransformation.booleanUnbox(argumentArray[1]));
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * This is here to make the compiler happy, since it doesn't understand the throws clause on Throwable.
     */
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        // The primitive int index is what separates this lookup from the IntRange form of putAt on
        // BitSet.
        Class[] parameters = new Class[] {
            BitSet.class,
            int.class,
            boolean.class
        };
        return MethodType.methodType(void.class, parameters);
    }
}
