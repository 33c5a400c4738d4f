package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A MetaMethod for an extension method with signature:
 * <pre>public static Map sort(Map self, Comparator comparator)</pre>
 * It delegates to DefaultGroovyMethods; its target method handle refers to the method of same signature.
 */
public class DgmClosure1286 extends GeneratedMetaMethod {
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

    public DgmClosure1286(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] is cast to Comparator without conversion. A Closure passed here fails the cast,
        // because this path does not coerce.
        return DefaultGroovyMethods.sort((java.util.Map)object, (java.util.Comparator)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        argArray = coerceArgumentsToClasses(argArray);
        // The cast reads from the array returned by coercion, so a value adjusted there is the one
        // that reaches sort.
        return DefaultGroovyMethods.sort((java.util.Map)object, (java.util.Comparator)argArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType sortType() {
        final Class<?>[] parameters = { java.util.Map.class, java.util.Comparator.class };
        return MethodType.methodType(java.util.Map.class, parameters);
    }
}
