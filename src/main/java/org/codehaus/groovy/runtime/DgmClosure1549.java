/*
 * Exposes IOGroovyMethods.leftShift(ObjectOutputStream, Object), a void method, as a meta-method.
 * One handle, found at class load, backs getTargetMethodHandle for every instance. Both invoke
 * paths call the target directly, and doMethodInvoke coerces the arguments first.
 */
package org.codehaus.groovy.runtime;

import java.io.ObjectOutputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1549 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET =  MethodHandles.lookup().findStatic(IOGroovyMethods.class, "leftShift", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1549(String name, CachedClass cachedClass, Class theClass, Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        try {
            // args[0] must exist, so an empty array throws ArrayIndexOutOfBoundsException. A
            // receiver that is not an ObjectOutputStream throws ClassCastException.
            IOGroovyMethods.leftShift((ObjectOutputStream) target,(Object) args[0]);
            // The target returns void, so the meta-method yields null. targetType also declares
            // void.class, because findStatic would find no match otherwise.
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public final Object doMethodInvoke(Object target, Object[] args) {
        try {
            Object[] coercedArgs = coerceArgumentsToClasses(args);
            IOGroovyMethods.leftShift((ObjectOutputStream) target,(Object) coercedArgs[0]);
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {ObjectOutputStream.class,Object.class};
        return MethodType.methodType(void.class, parameters);
    }

}
