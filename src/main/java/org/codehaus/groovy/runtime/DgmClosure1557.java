/*
 * Exposes IOGroovyMethods.newWriter(OutputStream) as a meta-method returning a Writer. The handle
 * is bound at class load and reused by all instances. Both invoke paths give the target only the
 * receiver, and doMethodInvoke coerces the arguments first.
 */
package org.codehaus.groovy.runtime;

import java.io.OutputStream;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1557 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The exact type from targetType selects the one-parameter newWriter; a separate class
            // here binds the form with a String parameter.
            TARGET =  MethodHandles.lookup().findStatic(IOGroovyMethods.class, "newWriter", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1557(String name, CachedClass cachedClass, Class theClass, Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // There is no catch, so this target declares no checked exceptions.
        return IOGroovyMethods.newWriter((OutputStream) target);
    }
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return IOGroovyMethods.newWriter((OutputStream) target);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {OutputStream.class};
        return MethodType.methodType(Writer.class, parameters);
    }

}
