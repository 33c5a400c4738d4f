/*
 * Adapts ResourceGroovyMethods.directorySize(File) to a meta method on a File receiver and returns
 * its long result boxed as Long. invoke and doMethodInvoke call it inside try blocks that pass any
 * Throwable on through rethrow. getTargetMethodHandle returns the handle resolved at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1660 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "directorySize", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1660(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        try {
            return ResourceGroovyMethods.directorySize((File) object);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        try {
            // The coerced array is discarded, because the target has no parameter besides the
            // receiver.
            coerceArgumentsToClasses(argArray);
            return ResourceGroovyMethods.directorySize((File) object);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Lets checked exceptions from directorySize leave invoke without being declared, since T is
     * inferred as unchecked at the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }

    private static MethodType methodType() {
        return MethodType.methodType(Long.TYPE, File.class);
    }
}
