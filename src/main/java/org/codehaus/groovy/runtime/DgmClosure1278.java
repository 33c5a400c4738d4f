package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A MetaMethod for an extension method with signature:
 * <pre>public static List sort(Iterable self, boolean flag, Closure closure)</pre>
 * It delegates to DefaultGroovyMethods; its target method handle refers to the method of same signature.
 */
public class DgmClosure1278 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static 
    {
       try
       { 
          TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "sort", sortType());
       } 
       catch(Throwable e)
       {
           throw rethrow(e);
       }
    }

    public DgmClosure1278(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Argument positions map in order. For args {Boolean.TRUE, c}, args[0] unboxes to true and
        // args[1] is cast to Closure, so the call becomes sort(self, true, c).
        return DefaultGroovyMethods.sort((java.lang.Iterable)object, DefaultTypeTransformation.booleanUnbox(args[0]), (groovy.lang.Closure)args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        argArray = coerceArgumentsToClasses(argArray);
        return DefaultGroovyMethods.sort((java.lang.Iterable)object, DefaultTypeTransformation.booleanUnbox(argArray[0]), (groovy.lang.Closure)argArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType sortType() {
        // The lookup lists boolean.class, not Boolean.class, because findStatic matches parameter
        // types exactly. The unboxing in invoke and doMethodInvoke mirrors this primitive
        // parameter.
        final Class<?>[] parameters = { java.lang.Iterable.class, boolean.class, groovy.lang.Closure.class };
        return MethodType.methodType(java.util.List.class, parameters);
    }
}
