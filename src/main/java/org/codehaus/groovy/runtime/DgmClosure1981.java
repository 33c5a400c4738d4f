/*
 * Binds the GString overload StringGroovyMethods.takeRight(GString, int), which returns a String.
 * Its argument layout matches the CharSequence version: one int count in arguments[0]. TARGET is
 * resolved once in the static initializer and shared by every instance.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1981 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			// The handle type comes from createMethodType. A mismatch between it and the declared
			// target throws here and stops class initialization.
			TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "takeRight", createMethodType());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public DgmClosure1981(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
		super(name, declaringClass, returnType, parameterTypes);
	}

	public Object invoke(Object object, Object[] arguments) {
		// The receiver must be a GString; a plain String fails this cast and belongs with the
		// String overload instead.
		return StringGroovyMethods.takeRight((GString) object, DefaultTypeTransformation.intUnbox(arguments[0]));
	}

	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		Object[] arguments = coerceArgumentsToClasses(argumentArray);
		return StringGroovyMethods.takeRight((GString) object, DefaultTypeTransformation.intUnbox(arguments[0]));
	}

	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The generic cast is unchecked and erased, so the original exception is thrown as-is.
		throw (T) t;
	}

	private static MethodType createMethodType() {
		Class[] handleTypes = new Class[]{GString.class, int.class};
		return MethodType.methodType(String.class, handleTypes);
	}
}
