/*
 * Exposes DefaultGroovyMethods.collectEntries(Iterator, Function, Function) as a
 * GeneratedMetaMethod whose receiver is the Iterator, followed by two Function arguments. TARGET
 * holds a MethodHandle resolved once in the static initializer from targetMethodType and is
 * returned unchanged by getTargetMethodHandle. The invoke and doMethodInvoke paths cast and call
 * the static method directly, and only doMethodInvoke coerces the arguments first.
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

public class dgm$725 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetMethodType());
		} catch (Throwable t) {
			// A failed lookup is rethrown unchanged and, leaving a static initializer, reaches
			// callers as ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$725(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.function.Function) args[0], (java.util.function.Function) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return DefaultGroovyMethods.collectEntries((java.util.Iterator) object, (java.util.function.Function) argumentArray[0], (java.util.function.Function) argumentArray[1]);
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
		Class<?> arg1 = Function.class;
		Class<?> arg2 = Function.class;
		// findStatic needs this type to match the declared signature exactly, including the Map
		// return type. A mismatch makes the lookup throw NoSuchMethodException during class
		// initialization.
		MethodType methodType = MethodType.methodType(Map.class, arg0, arg1, arg2);

		return methodType;
	}
}
