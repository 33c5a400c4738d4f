/*
 * Binds ArrayGroovyMethods.column(double[][], int) as a meta method whose receiver is a
 * two-dimensional double array and whose argument is an index; it returns a double[]. The index
 * reaches the target through DefaultTypeTransformation.intUnbox, which turns the boxed argument
 * into the primitive int the signature needs. doMethodInvoke coerces the arguments before that
 * step. The class initializer resolves the handle that getTargetMethodHandle returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure61 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            // The lookup searches ArrayGroovyMethods, the class that holds column. handleType must
            // yield (double[][], int)double[] for findStatic to find it.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "column", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure61(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.column((double[][])object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.column((double[][])object, DefaultTypeTransformation.intUnbox(argumentArray[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {double[][].class, int.class}; 
        return MethodType.methodType(double[].class, $intf);
    }
}
