/*
 * Adapts ResourceGroovyMethods.newOutputStream(File) to the GeneratedMetaMethod contract for a
 * File receiver. The class initializer resolves a shared MethodHandle with the
 * File-to-BufferedOutputStream type from type$0, which getTargetMethodHandle returns. Both invoke
 * paths call the helper directly, and any throwable, checked or unchecked, propagates unchanged
 * via sneakyThrow.
 */
package org.codehaus.groovy.runtime;

import java.io.BufferedOutputStream;
import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1713 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic matches the return type as well as the parameters, so
            // BufferedOutputStream in type$0 must match the helper's declared return type.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "newOutputStream", type$0());
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    public DgmClosure1713(final String name, final CachedClass cachedClass, final Class<?> sourceClass, final Class<?>[] parameterTypes) {
        super(name, cachedClass, sourceClass, parameterTypes);
    }
    /**
     * Casts the receiver to File, throwing ClassCastException for any other type; no arguments are
     * read.
     */
    @Override
    public Object invoke(final Object target, final Object[] args) {
        try {
            return ResourceGroovyMethods.newOutputStream((File) target);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    @Override
    public final Object doMethodInvoke(final Object target, Object[] argumentArray) {
        try {
            coerceArgumentsToClasses(argumentArray);
            return ResourceGroovyMethods.newOutputStream((File) target);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    /**
     * Because T is inferred as RuntimeException, checked exceptions pass through without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType type$0() {
        Class<?>[] paramTypes = {File.class};
        return MethodType.methodType(BufferedOutputStream.class, paramTypes);
    }
}
