/*
 * Exposes the static collect(Object[], Function) helper as a metamethod whose receiver is the
 * array. invoke and doMethodInvoke call the helper directly, and getTargetMethodHandle returns a
 * MethodHandle to the same method, resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A metamethod for ArrayGroovyMethods#collect(Object[],Function).
 */
public class dgm$48 extends GeneratedMetaMethod {

    /**
     * Set once by the static block below; a failed lookup makes class initialization fail, so no
     * instance can exist without it.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "collect", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$48(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.collect((Object[]) object, (Function) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Arguments pass through the inherited coercion before args[0] is cast to Function; invoke
        // casts as given, so a non-Function there raises ClassCastException.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collect((Object[]) object, (Function) argumentArray[0]);

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Casting to the type variable T lets any Throwable, checked ones included, escape undeclared;
     * the return type only allows writing throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Must equal the helper's declared signature, List returned, or findStatic throws
        // NoSuchMethodException.
        Class<?>[] ptypes = new Class<?>[]{Object[].class, Function.class};
        return MethodType.methodType(List.class, ptypes);
    }
}
