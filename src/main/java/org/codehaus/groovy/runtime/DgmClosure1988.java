/*
 * Binds StringGroovyMethods.toCharacter(String) to the GeneratedMetaMethod shape. The String
 * receiver is the only input and the result is a Character. The class initializer caches the
 * method handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1988 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			// Like the other lookups, this fails class initialization if no static
			// toCharacter(String) returning Character exists.
			TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "toCharacter", createMethodType());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public DgmClosure1988(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
		super(name, declaringClass, returnType, parameterTypes);
	}

	public Object invoke(Object object, Object[] arguments) {
		// The receiver must be a String; the argument array is ignored.
		return StringGroovyMethods.toCharacter((String) object);
	}

	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		coerceArgumentsToClasses(argumentArray);
		return StringGroovyMethods.toCharacter((String) object);
	}

	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private static MethodType createMethodType() {
		Class[] handleTypes = new Class[]{String.class};
		// The return type is Character, the wrapper, and must equal the target's declared return
		// for the lookup to succeed.
		return MethodType.methodType(Character.class, handleTypes);
	}
}
