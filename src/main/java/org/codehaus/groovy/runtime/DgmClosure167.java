/*
 * Exposes the receiver-only array form of findResults as a meta-method. Both invoke paths cast the
 * receiver to Object[] and call the static method directly. A handle to that same method is
 * resolved once, when the class initializes, and getTargetMethodHandle returns it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Array version of {@link ArrayGroovyMethods#findResults(Object[])}
 * 
 */
public class DgmClosure167
        extends GeneratedMetaMethod
{
    /**
     * Static, so every instance shares one handle; if the lookup throws, initializing this class
     * fails.
     */
    private static final MethodHandle TARGET = scget();
    
    private static MethodHandle scget() {
        try {
            return MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findResults", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public DgmClosure167(String name, CachedClass declaringClass, Class returnType, Class [] parameters)
    {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(Object receiver, Object [] args)
    {
            // Nothing in args is read, and a receiver that is not an Object[] throws
            // ClassCastException.
            return ArrayGroovyMethods.findResults((Object[])receiver);
    }
    
    public final Object doMethodInvoke(Object receiver, Object [] args)
    {
            coerceArgumentsToClasses(args);
            
            return ArrayGroovyMethods.findResults((Object[])receiver);
    }


    public MethodHandle getTargetMethodHandle()
    {
        return TARGET;
    }
    
    /**
     * Throws t unchanged, checked or not; the RuntimeException return type only lets call sites
     * write throw rethrow(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        // The receiver type comes first, and the Collection return type must match the target
        // exactly, or findStatic fails.
        final Class<?>[] params = new Class<?>[] {Object[].class};
        return MethodType.methodType(Collection.class, params);
    }
}
