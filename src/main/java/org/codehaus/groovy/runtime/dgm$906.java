/*
 * Binds DefaultGroovyMethods.findResult(Iterator, Object, Closure) to the Groovy runtime. invoke
 * and doMethodInvoke cast the receiver to Iterator and args[1] to Closure and pass args[0]
 * untouched; doMethodInvoke reads them from the coerced array instead of args.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$906 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$906(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.findResult(
                (Iterator) target,
                args[0],
                (groovy.lang.Closure) args[1]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterator) target,
                coercedArgs[0],
                (groovy.lang.Closure) coercedArgs[1]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildType() {
        // Position matters: findStatic rejects the lookup if these three types differ from the
        // target's declared ones in type or order, and the class then fails to initialize.
        Class<?>[] parameterTypes = new Class<?>[] {Iterator.class, Object.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
