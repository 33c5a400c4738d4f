package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * MetaMethod for list.unique(boolean mutate, Comparator comparator)
 */
public class DgmClosure1434 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "unique", methodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Constructor.
     *
     * @param name                   the name of the method this MetaMethod represents
     * @param declaringClass         the CachedClass in which the method's implementation resides
     * @param returnType             the return type of this method
     * @param parameterTypes         the parameter types for the method
     */
    public DgmClosure1434(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        List list = (List) object;
        return DefaultGroovyMethods.unique(list, DefaultTypeTransformation.booleanUnbox(args[0]), (Comparator) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        List list = (List) object;
        return DefaultGroovyMethods.unique(list, DefaultTypeTransformation.booleanUnbox(argumentArray[0]), (Comparator) argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        return MethodType.methodType(List.class, new Class<?>[] {List.class, boolean.class, Comparator.class});
    }
}
