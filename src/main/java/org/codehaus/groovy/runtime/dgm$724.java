/*
 * Exposes DefaultGroovyMethods.collectEntries(Iterator, Map, Closure) as a GeneratedMetaMethod.
 * The receiver is the Iterator, args[0] is the Map and args[1] is the Closure. A MethodHandle for
 * the same static method is looked up once when the class initializes and is returned by
 * getTargetMethodHandle. The two invoke paths call the method directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$724 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public dgm$724(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.Map) args[0], (groovy.lang.Closure) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		// Unlike invoke, this path first passes the arguments through the inherited
		// coerceArgumentsToClasses. Any argument that is still not of the cast type fails with
		// ClassCastException, and an array with fewer than two entries fails with
		// ArrayIndexOutOfBoundsException.
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.Map) argumentArray[0], (groovy.lang.Closure) argumentArray[1]);
	}

	@Override
	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private static MethodType targetMethodType() {
		Class<?> arg0 = Iterator.class;
		Class<?> arg1 = Map.class;
		Class<?> arg2 = Closure.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
