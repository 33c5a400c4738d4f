/*
 * Exposes the void ResourceGroovyMethods.write(File, String, boolean) as a meta method on a File
 * receiver. The flag arrives boxed in the argument array, so invoke and doMethodInvoke unbox it
 * through DefaultTypeTransformation before the call and return null afterwards.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1772 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
          // The name write serves several overloads, and only the type from createMethodType
          // decides which one this handle binds.
          TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"write",createMethodType());
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    public DgmClosure1772(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    public Object invoke(Object object, Object[] arguments) {
        try {
          // booleanUnbox turns arguments[1] into the primitive boolean the target requires. The
          // String cast has no such conversion and throws on a non-null value of another type.
          ResourceGroovyMethods.write((File)object, (java.lang.String)arguments[0], DefaultTypeTransformation.booleanUnbox(arguments[1]));
          return null;
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    @Override 
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
          Object[] arguments = coerceArgumentsToClasses(args);
          ResourceGroovyMethods.write((File)object, (java.lang.String)arguments[0], DefaultTypeTransformation.booleanUnbox(arguments[1]));
          return null;
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
    }
    
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // The primitive boolean.class, not Boolean.class, is required because the lookup matches
        // the target's declared parameter types exactly.
        final Class[] parameters = new Class[] {File.class,java.lang.String.class,boolean.class};
        return MethodType.methodType(void.class, parameters);
    }
    
}
