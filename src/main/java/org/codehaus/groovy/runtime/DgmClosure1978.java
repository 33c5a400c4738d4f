/*
 * Binds the GString-receiver overload of StringGroovyMethods.takeBetween, which takes two
 * CharSequence delimiters and an int, and returns a String. The class initializer resolves the
 * method handle. invoke casts the raw arguments, while doMethodInvoke first runs them through
 * coerceArgumentsToClasses. Both paths then call the target statically.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1978 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "takeBetween", createMethodType());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public DgmClosure1978(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
		super(name, declaringClass, returnType, parameterTypes);
	}

	public Object invoke(Object object, Object[] arguments) {
		// A plain String receiver fails this cast even though both are CharSequence, so this
		// wrapper only fits GString receivers. arguments[2] becomes an int through intUnbox.
		return StringGroovyMethods.takeBetween((GString) object, (CharSequence) arguments[0], (CharSequence) arguments[1], DefaultTypeTransformation.intUnbox(arguments[2]));
	}

	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		Object[] arguments = coerceArgumentsToClasses(argumentArray);
		return StringGroovyMethods.takeBetween((GString) object, (CharSequence) arguments[0], (CharSequence) arguments[1], DefaultTypeTransformation.intUnbox(arguments[2]));
	}

	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The erased cast to T lets a checked exception from the lookup propagate without being
		// declared.
		throw (T) t;
	}

	private static MethodType createMethodType() {
		// The first handle parameter is GString, not String. That picks this overload over the one
		// bound in the class above.
		Class[] handleTypes = new Class[]{GString.class, CharSequence.class, CharSequence.class, int.class};
		return MethodType.methodType(String.class, handleTypes);
	}
}
