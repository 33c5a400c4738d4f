/*
 * Exposes DefaultGroovyMethods.collectEntries(Iterable, Function, Function) as a
 * GeneratedMetaMethod. The static initializer resolves a MethodHandle to that static method once,
 * using the signature from targetMethodType, and getTargetMethodHandle hands it out. The invoke
 * and doMethodInvoke paths skip the handle: they cast the Iterable receiver and both Function
 * arguments and call the method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$723 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			// The throw lets the compiler see that this branch never completes, which keeps the
			// final TARGET definitely assigned. Any lookup failure leaves the static initializer
			// and so surfaces as ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$723(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.lang.Iterable) object, (java.util.function.Function) args[0], (java.util.function.Function) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.lang.Iterable) object, (java.util.function.Function) argumentArray[0], (java.util.function.Function) argumentArray[1]);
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
		Class<?> arg1 = Function.class;
		Class<?> arg2 = Function.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
