/*
 * Wraps the EncodingGroovyMethods.encodeBase64 overload that takes a boxed Byte[] receiver. It
 * returns the Writable result as Object and reads no call arguments. doMethodInvoke calls
 * coerceArgumentsToClasses first. A MethodHandle with the type (Byte[]) -> Writable is looked up
 * once in the static initializer and is shared across instances.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Writable;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1508 extends GeneratedMetaMethod {
     private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            // Uses the same method name as the primitive-array version; Byte[].class in
            // createMethodType selects the boxed overload.
            TARGET = lookup.findStatic(EncodingGroovyMethods.class, "encodeBase64", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1508(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A primitive byte[] receiver fails this cast, because byte[] and Byte[] are unrelated
        // array types.
        return EncodingGroovyMethods.encodeBase64((Byte[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return EncodingGroovyMethods.encodeBase64((Byte[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Byte[].class is the wrapper-array class. Replacing it with byte[].class would bind a
     * different overload.
     */
    private static MethodType createMethodType() {
            Class[] parameters = {Byte[].class};
            return MethodType.methodType(Writable.class, parameters);
    }
}
