/*
 * Exposes ArrayGroovyMethods.first(char[]) as a meta method whose receiver is a char array. The
 * class initializer resolves a shared MethodHandle of type char[] to char from type$0, returned by
 * getTargetMethodHandle. invoke and doMethodInvoke call the helper directly, without try blocks,
 * so its exceptions propagate as thrown.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure171 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // sneakyThrow is used only here, to let a failed lookup escape the static initializer.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "first", type$0());
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    public DgmClosure171(final String name, final CachedClass cachedClass, final Class<?> sourceClass, final Class<?>[] parameterTypes) {
        super(name, cachedClass, sourceClass, parameterTypes);
    }
    /**
     * The char result is autoboxed to Character to fit the Object return type; a receiver that is
     * not a char[] throws ClassCastException.
     */
    @Override
    public Object invoke(final Object target, final Object[] args) {
        return ArrayGroovyMethods.first((char[]) target);
    }
    @Override
    public final Object doMethodInvoke(final Object target, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.first((char[]) target);
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    /**
     * The return type is primitive char, so the signature must use char.class rather than
     * Character.class for findStatic to match.
     */
    private static MethodType type$0() {
        Class<?>[] paramTypes = {char[].class};
        return MethodType.methodType(char.class, paramTypes);
    }
}
