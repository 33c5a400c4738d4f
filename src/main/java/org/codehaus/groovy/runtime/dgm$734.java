/*
 * Exposes DefaultGroovyMethods.collectMany(Iterable, Collection, Function) as a
 * GeneratedMetaMethod. The receiver is the Iterable, args[0] is a Collection and args[1] is a
 * Function. The static initializer resolves a MethodHandle once from targetMethodType and keeps it
 * in TARGET for getTargetMethodHandle. The invoke paths bypass the handle and call the static
 * method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$734 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectMany", targetMethodType());
		} catch (Throwable t) {
			// The throw tells the compiler that this branch never completes, so the final TARGET
			// is assigned on every path that finishes.
			throw sneakyThrow(t);
		}
	}

	public dgm$734(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		// Casts without coercion. A wrong argument type fails with ClassCastException, and fewer
		// than two arguments fail with ArrayIndexOutOfBoundsException.
		return DefaultGroovyMethods.collectMany((java.lang.Iterable) object, (java.util.Collection) args[0], (java.util.function.Function) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectMany((java.lang.Iterable) object, (java.util.Collection) argumentArray[0], (java.util.function.Function) argumentArray[1]);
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
		Class<?> arg1 = Collection.class;
		Class<?> arg2 = Function.class;
		MethodType methodType = MethodType.methodType(Collection.class, arg0, arg1, arg2);

		return methodType;
	}
}
