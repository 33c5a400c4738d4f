package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.regex.Matcher;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1908 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            // Lookup by name and exact type, so StringGroovyMethods must declare a static iterator
            // taking exactly one Matcher.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "iterator", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1908(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        // A Pattern or String receiver fails this cast; only a Matcher is accepted, and null
        // passes through to iterator.
        return StringGroovyMethods.iterator((Matcher)object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.iterator((Matcher)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { Matcher.class };
        // The return type is the Iterator interface, which findStatic requires to equal iterator's
        // declared return type.
        return MethodType.methodType(Iterator.class, parameters);
    }
}
