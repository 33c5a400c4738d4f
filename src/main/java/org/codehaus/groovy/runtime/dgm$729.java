/*
 * Exposes DefaultGroovyMethods.collectEntries(Iterator, Map, Function, Function) as a
 * GeneratedMetaMethod. The receiver is the Iterator, args[0] is a Map and the next two arguments
 * are Functions. A MethodHandle to that static method is looked up once when the class initializes
 * and returned by getTargetMethodHandle. The invoke and doMethodInvoke paths call the method
 * directly with cast arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$729 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			// The throw marks this branch as never completing, so the compiler accepts the final
			// TARGET as assigned.
			throw sneakyThrow(t);
		}
	}

	public dgm$729(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.Map) args[0], (java.util.function.Function) args[1], (java.util.function.Function) args[2]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		// This path passes the arguments through the inherited coerceArgumentsToClasses before
		// casting. The array must hold at least three entries, or indexing argumentArray[2] throws
		// ArrayIndexOutOfBoundsException.
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.Map) argumentArray[0], (java.util.function.Function) argumentArray[1], (java.util.function.Function) argumentArray[2]);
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
		Class<?> arg2 = Function.class;
		Class<?> arg3 = Function.class;
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2, arg3);

		return methodType;
	}
}
