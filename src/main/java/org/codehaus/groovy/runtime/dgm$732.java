/*
 * Exposes DefaultGroovyMethods.collectKeys(Map, Map, Function) as a GeneratedMetaMethod. The
 * receiver is the source Map, args[0] is a second Map and args[1] is a Function. The static
 * initializer looks up a matching MethodHandle once, and getTargetMethodHandle returns it. The
 * invoke and doMethodInvoke paths call the method directly after casting.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$732 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectKeys", targetMethodType());
		} catch (Throwable t) {
			// The throw keeps the final TARGET definitely assigned, and any failure here surfaces
			// as ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$732(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectKeys((java.util.Map) object, (java.util.Map) args[0], (java.util.function.Function) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		// The arguments are first passed through the inherited coerceArgumentsToClasses. Any
		// argument that is still not a Map or a Function fails at the cast with
		// ClassCastException.
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectKeys((java.util.Map) object, (java.util.Map) argumentArray[0], (java.util.function.Function) argumentArray[1]);
	}

	@Override
	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private static MethodType targetMethodType() {
		Class<?> arg0 = Map.class;
		Class<?> arg1 = Map.class;
		Class<?> arg2 = Function.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
