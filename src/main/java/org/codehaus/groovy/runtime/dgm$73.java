/*
 * Exposes ArrayGroovyMethods.contains(boolean[], Object) as a GeneratedMetaMethod whose receiver
 * is a primitive boolean array and whose single argument is any Object. The static initializer
 * resolves a MethodHandle once for getTargetMethodHandle. Both invoke paths call the method
 * directly and return its boolean result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$73 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", targetMethodType());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public dgm$73(String name, CachedClass declaringClass, Class returnClass, Class[] parameters) {
		super(name, declaringClass, returnClass, parameters);
	}

	@Override
	public Object invoke(Object object, Object[] args) {
		// The primitive boolean result is autoboxed to Boolean to fit the Object return type.
		return ArrayGroovyMethods.contains((boolean[]) object, (java.lang.Object) args[0]);
	}

	@Override
	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		argumentArray = coerceArgumentsToClasses(argumentArray);
		return ArrayGroovyMethods.contains((boolean[]) object, (java.lang.Object) argumentArray[0]);
	}

	@Override
	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private static MethodType targetMethodType() {
		Class<?> arg0 = boolean[].class;
		Class<?> arg1 = Object.class;
		// The return type is the primitive boolean.class, not Boolean. findStatic matches this
		// exactly, so changing it would make the lookup fail.
		MethodType methodType = MethodType.methodType(boolean.class, arg0, arg1);

		return methodType;
	}
}
