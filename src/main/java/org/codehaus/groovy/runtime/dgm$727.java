/*
 * Exposes DefaultGroovyMethods.collectEntries(Map, Function, Function) as a GeneratedMetaMethod
 * with a Map receiver and two Function arguments. The static initializer resolves a MethodHandle
 * once from the signature that targetMethodType builds, and getTargetMethodHandle returns it. Both
 * invoke methods instead call the static method directly after casting.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$727 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public dgm$727(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		// No coercion happens here. A receiver that is not a Map, or arguments that are not
		// Functions, fail with ClassCastException, and fewer than two arguments fail with
		// ArrayIndexOutOfBoundsException.
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.function.Function) args[0], (java.util.function.Function) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.function.Function) argumentArray[0], (java.util.function.Function) argumentArray[1]);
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
		Class<?> arg1 = Function.class;
		Class<?> arg2 = Function.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
