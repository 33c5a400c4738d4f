/*
 * Binds StringGroovyMethods.toBigDecimal(CharSequence), a target that takes only the receiver and
 * returns a BigDecimal. Because no extra arguments exist, neither invoke path reads the argument
 * array. The class initializer resolves TARGET once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigDecimal;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1985 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			// The lookup requires a static toBigDecimal taking exactly one CharSequence and
			// returning BigDecimal.
			TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "toBigDecimal", createMethodType());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public DgmClosure1985(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
		super(name, declaringClass, returnType, parameterTypes);
	}

	public Object invoke(Object object, Object[] arguments) {
		return StringGroovyMethods.toBigDecimal((CharSequence) object);
	}

	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		// The result of coerceArgumentsToClasses is not kept, because the target needs no values
		// beyond the receiver.
		coerceArgumentsToClasses(argumentArray);
		return StringGroovyMethods.toBigDecimal((CharSequence) object);
	}

	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The erased cast rethrows any lookup failure with its original type.
		throw (T) t;
	}

	private static MethodType createMethodType() {
		Class[] handleTypes = new Class[]{CharSequence.class};
		return MethodType.methodType(BigDecimal.class, handleTypes);
	}
}
