/*
 * Exposes DefaultGroovyMethods.swap(List, int, int) as a meta method on List receivers that takes
 * two index arguments and returns a List. DefaultTypeTransformation.intUnbox turns the boxed
 * arguments into primitive ints before the call. TARGET is the handle, typed with primitive int
 * parameters.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1313 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"swap",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1313(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        // The arguments arrive as objects, so each index is unboxed: for example, Integer 0 and
        // Integer 2 in args become the ints 0 and 2 passed to swap, in that order.
        return DefaultGroovyMethods.swap((List)object,DefaultTypeTransformation.intUnbox(args[0]), DefaultTypeTransformation.intUnbox(args[1]));}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        Object[] arg = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.swap((List)object,DefaultTypeTransformation.intUnbox(arg[0]), DefaultTypeTransformation.intUnbox(arg[1]));}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        // The parameters are int.class rather than Integer.class, because the target takes
        // primitives and findStatic matches types exactly.
        Class<?>[] parameterArray = {List.class, int.class, int.class};
        return MethodType.methodType(List.class, parameterArray);
    }
}
