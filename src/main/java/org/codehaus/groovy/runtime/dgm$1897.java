/*
 * Exposes StringGroovyMethods.isBigInteger(CharSequence) as a GeneratedMetaMethod. Both invoke and
 * doMethodInvoke cast the receiver to CharSequence, call isBigInteger directly and box the boolean
 * result. TARGET holds a MethodHandle to the same method, resolved once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1897 extends GeneratedMetaMethod {
    
    /**
     * Assigned once in the static block; being static and final, it is the one handle shared by
     * every instance.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic matches the type exactly, so this resolves only while isBigInteger stays
            // static with one CharSequence parameter and a primitive boolean return.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isBigInteger", createMethodType());
        } catch (Throwable e) {
            // Throwing the helper's result marks this catch as ending abruptly, so the compiler
            // accepts TARGET as definitely assigned; a failed lookup aborts class initialization.
            throw rethrow(e);
        }
    }
    public dgm$1897(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.isBigInteger((CharSequence)object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.isBigInteger((CharSequence)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    /**
     * The unchecked cast to T is erased, so checked lookup exceptions escape without a throws
     * clause. The RuntimeException return type only lets callers write throw rethrow(e).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { CharSequence.class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
