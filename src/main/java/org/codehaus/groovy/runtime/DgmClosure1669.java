/*
 * Adapts eachFile(File, FileType, Closure) from ResourceGroovyMethods to a meta method on a File
 * receiver, with the FileType filter as the first argument and the closure as the second. Both
 * invoke paths cast all three values, make the void call and return null. getTargetMethodHandle
 * returns the handle for this three-parameter overload.
 */
package org.codehaus.groovy.runtime;

import groovy.io.FileType;
import groovy.lang.Closure;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1669 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachFile", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1669(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        try {
            // The order is fixed: index 0 must be a FileType and index 1 a Closure. Non-null
            // values of other types fail the casts with ClassCastException.
            ResourceGroovyMethods.eachFile((File) object, (FileType) arguments[0], (Closure<?>) arguments[1]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        try {
            Object[] coercedArguments = coerceArgumentsToClasses(argArray);
            ResourceGroovyMethods.eachFile((File) object, (FileType) coercedArguments[0], (Closure<?>) coercedArguments[1]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }

    private static MethodType methodType() {
        // Including FileType.class separates this lookup from the two-parameter eachFile overload.
        return MethodType.methodType(Void.TYPE, File.class, FileType.class, Closure.class);
    }
}
