/*
 * Exposes DefaultGroovyMethods.collectKeys(Map, Function) as a GeneratedMetaMethod that takes a
 * Map receiver and one Function argument. The static initializer resolves a MethodHandle once from
 * targetMethodType and stores it in TARGET for getTargetMethodHandle. Both invoke methods call the
 * static method directly, and doMethodInvoke coerces the argument first.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$731 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectKeys", targetMethodType());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public dgm$731(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		// No coercion happens on this path. A non-Function args[0] fails with ClassCastException,
		// and an empty array fails with ArrayIndexOutOfBoundsException.
		return DefaultGroovyMethods.collectKeys((java.util.Map) object, (java.util.function.Function) args[0]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectKeys((java.util.Map) object, (java.util.function.Function) argumentArray[0]);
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
		// The signature is two parameters returning Map. It must match the declared method exactly
		// for findStatic to succeed.
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1);

		return methodType;
	}
}
