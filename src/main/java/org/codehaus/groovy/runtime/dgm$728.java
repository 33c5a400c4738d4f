/*
 * Exposes the four-parameter DefaultGroovyMethods.collectEntries(Iterable, Map, Function,
 * Function) as a GeneratedMetaMethod. The receiver is the Iterable, args[0] is a Map and args[1]
 * and args[2] are Functions. TARGET is resolved once in the static initializer and served by
 * getTargetMethodHandle. The invoke paths call the method directly, and doMethodInvoke coerces the
 * arguments first.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$728 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			// Rethrows the lookup failure unchecked, so class initialization fails with
			// ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$728(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.lang.Iterable) object, (java.util.Map) args[0], (java.util.function.Function) args[1], (java.util.function.Function) args[2]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.lang.Iterable) object, (java.util.Map) argumentArray[0], (java.util.function.Function) argumentArray[1], (java.util.function.Function) argumentArray[2]);
	}

	@Override
	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private static MethodType targetMethodType() {
		Class<?> arg0 = Iterable.class;
		Class<?> arg1 = Map.class;
		Class<?> arg2 = Function.class;
		Class<?> arg3 = Function.class;
		// The parameter types are listed with the receiver first, in the same order invoke reads
		// its arguments. If this list differs from the declared method, findStatic rejects the
		// lookup.
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2, arg3);

		return methodType;
	}
}
