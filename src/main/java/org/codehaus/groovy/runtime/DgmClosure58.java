/*
 * Binds the collectMany overload of ArrayGroovyMethods that takes an Object[] receiver, a
 * Collection and a Function to the GeneratedMetaMethod contract. Both entry points cast the
 * receiver and the two arguments in positional order before forwarding them, and doMethodInvoke
 * runs argument coercion first. The static block caches a handle of the same three-parameter type
 * returning Collection.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure58 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectMany", targetType());
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

	public DgmClosure58(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.collectMany((Object[])object, (Collection)arguments[0], (Function)arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Reassigning the array makes the casts below read the coerced values, so arguments[0]
        // must end up a Collection and arguments[1] a Function.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collectMany((Object[])object, (Collection)argumentArray[0], (Function)argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // Because T is inferred as an unchecked type at the call site, checked lookup exceptions
        // pass through the static block without being wrapped here.
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] pt = new Class[] { Object[].class, Collection.class, Function.class };
        return MethodType.methodType(Collection.class, pt);
    }
}
