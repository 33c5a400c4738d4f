/*
 * Binds IOGroovyMethods.eachLine(InputStream, String, int, Closure) to the GeneratedMetaMethod
 * interface. A MethodHandle for this four-parameter overload is found once during class
 * initialization and handed out by getTargetMethodHandle. invoke and doMethodInvoke call the
 * method directly, with doMethodInvoke coercing the arguments first. The int argument goes through
 * DefaultTypeTransformation.intUnbox, and failures go through rethrow unchanged.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A meta method for the IOGroovyMethods#eachLine(InputStream, String, int, Closure) method.
 */
public class DgmClosure1528 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "eachLine", createTargetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1528(String name, final CachedClass cachedClass, final Class declaringClass,
            final Class[] paramClasses) {
        super(name, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        try {
            // The array holds three arguments after the receiver: objects[0] as String, objects[1]
            // unboxed to int, and objects[2] as Closure.
            return IOGroovyMethods.eachLine((InputStream) o, (String) objects[0], DefaultTypeTransformation.intUnbox(objects[1]), (Closure) objects[2]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        try {
            // args is overwritten with the coerced array, so the following casts and the intUnbox
            // read coerced values.
            args = coerceArgumentsToClasses(args);
            return IOGroovyMethods.eachLine(
                    (InputStream) o,
                    (String) args[0],
                    DefaultTypeTransformation.intUnbox(args[1]),
                    (Closure) args[2]
            );
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        // The order String, int, Closure here must agree with the argument positions used in
        // invoke and doMethodInvoke.
        Class<?>[] parameters = {InputStream.class, String.class, int.class, Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
