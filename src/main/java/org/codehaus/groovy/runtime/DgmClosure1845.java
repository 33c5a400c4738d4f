/*
 * Exposes StringGroovyMethods.dropRight(CharSequence, int) as a meta-method for CharSequence
 * receivers. A handle to the target is looked up once at class initialization and served by
 * getTargetMethodHandle. invoke and doMethodInvoke call dropRight directly, with the receiver cast
 * to CharSequence and args[0] unboxed to int.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1845 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "dropRight", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1845(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return StringGroovyMethods.dropRight((CharSequence) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.dropRight((CharSequence) object, DefaultTypeTransformation.intUnbox(argumentArray[0]));
    }


    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so after erasure this cast checks
        // nothing and the original throwable leaves unwrapped. The RuntimeException return type
        // lets callers write throw rethrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class[] c = new Class[2];
        c[0] = CharSequence.class;
        c[1] = Integer.TYPE;
        return MethodType.methodType(CharSequence.class, c);
    }
}
