/*
 * Exposes IOGroovyMethods.readLine(Reader) as a meta-method returning a String. A handle found at
 * class load backs getTargetMethodHandle. Both invoke paths read through the receiver cast to
 * Reader; doMethodInvoke coerces the arguments first, though none of them reach the target.
 */
package org.codehaus.groovy.runtime;

import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1559 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET =  MethodHandles.lookup().findStatic(IOGroovyMethods.class, "readLine", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1559(String name, CachedClass cachedClass, Class theClass, Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        try {
            // A receiver that is not a Reader throws ClassCastException before readLine runs.
            return IOGroovyMethods.readLine((Reader) target);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public final Object doMethodInvoke(Object target, Object[] args) {
        try {
            coerceArgumentsToClasses(args);
            return IOGroovyMethods.readLine((Reader) target);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows the caught Throwable as is. Inferring T as RuntimeException lets it skip a throws
     * clause, and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {Reader.class};
        return MethodType.methodType(String.class, parameters);
    }

}
