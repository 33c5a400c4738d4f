package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.LongPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A {@link org.codehaus.groovy.reflection.GeneratedMetaMethod Groovy generated method} for {@link ArrayGroovyMethods#count(long[], LongPredicate)}.
 */
public class DgmClosure82 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup()
                .findStatic(ArrayGroovyMethods.class, "count", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure82(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The receiver must be a long[] itself; a Long[] or any other array type fails the cast.
        return ArrayGroovyMethods.count((long[]) object, (LongPredicate) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.count((long[]) object, (LongPredicate) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        Class<?>[] arguments = {long[].class, LongPredicate.class};
        // The return is declared as Number, so findStatic succeeds only if count is declared to
        // return exactly Number, not a primitive or a subtype.
        return MethodType.methodType(Number.class, arguments);
    }
}
