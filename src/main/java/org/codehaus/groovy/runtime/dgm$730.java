/*
 * Exposes DefaultGroovyMethods.collectEntries(Map, Map, Function, Function) as a
 * GeneratedMetaMethod. The receiver is the source Map, args[0] is a second Map and args[1] and
 * args[2] are Functions. TARGET holds the MethodHandle that the static initializer looks up once
 * and getTargetMethodHandle returns. The invoke paths cast and call the static method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$730 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			// A failed lookup escapes the static initializer and so reaches callers as
			// ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$730(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.Map) args[0], (java.util.function.Function) args[1], (java.util.function.Function) args[2]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.Map) argumentArray[0], (java.util.function.Function) argumentArray[1], (java.util.function.Function) argumentArray[2]);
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
		Class<?> arg3 = Function.class;
		// There are four parameter types because the receiver counts as the first parameter of the
		// static method. findStatic needs the list and the Map return type to match the
		// declaration exactly.
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2, arg3);

		return methodType;
	}
}
