/*
 * Exposes DefaultGroovyMethods.collectMany(Iterator, Collection, Closure) as a
 * GeneratedMetaMethod. The receiver is the Iterator, args[0] is a Collection and args[1] is the
 * Closure. The static initializer looks up a MethodHandle once for getTargetMethodHandle. The
 * invoke and doMethodInvoke paths call the method directly, and only doMethodInvoke coerces the
 * arguments.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$735 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectMany", targetMethodType());
		} catch (Throwable t) {
			// Rethrows the failure unchecked, so class initialization fails with
			// ExceptionInInitializerError.
			throw sneakyThrow(t);
		}
	}

	public dgm$735(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		return DefaultGroovyMethods.collectMany((java.util.Iterator) object, (java.util.Collection) args[0], (groovy.lang.Closure) args[1]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		// The arguments pass through the inherited coerceArgumentsToClasses before the casts. The
		// receiver is cast as given, so a non-Iterator fails with ClassCastException.
		return DefaultGroovyMethods.collectMany((java.util.Iterator) object, (java.util.Collection) argumentArray[0], (groovy.lang.Closure) argumentArray[1]);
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
		Class<?> arg1 = Collection.class;
		Class<?> arg2 = Closure.class;
		// The receiver type is Iterator, not Iterable, and it must stay so for findStatic to
		// resolve this overload.
		MethodType methodType = MethodType.methodType(Collection.class, arg0, arg1, arg2);

		return methodType;
	}
}
