/*
 * Exposes DefaultGroovyMethods.collectEntries(Map, Map, Closure) as a GeneratedMetaMethod. The
 * receiver is the source Map, args[0] is a second Map and args[1] is the Closure. The static
 * initializer looks up a matching MethodHandle once and stores it in TARGET for
 * getTargetMethodHandle. The invoke paths bypass that handle and call the static method with cast
 * arguments.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$726 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public dgm$726(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.Map) args[0], (groovy.lang.Closure) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Map) object, (java.util.Map) argumentArray[0], (groovy.lang.Closure) argumentArray[1]);
	}

	@Override
	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// Casting to the type variable T is unchecked after erasure, so any Throwable, checked or
		// not, is rethrown as is. The RuntimeException return type exists only so that callers can
		// write throw sneakyThrow(t).
		throw (T) t;
	}

	private static MethodType targetMethodType() {
		Class<?> arg0 = Map.class;
		Class<?> arg1 = Map.class;
		Class<?> arg2 = Closure.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
