/*
 * Binds ArrayGroovyMethods.getAt(byte[], Range) to the GeneratedMetaMethod shape, returning a
 * List. The receiver is the byte array and the single argument is the Range. The class initializer
 * resolves the handle, and both invoke paths call the target directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Range;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure198 extends GeneratedMetaMethod {
	private static final MethodHandle TARGET;

	static {
		try {
			// The lookup targets ArrayGroovyMethods rather than StringGroovyMethods, with the
			// signature built by createMethodType.
			TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "getAt", createMethodType());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public DgmClosure198(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
		super(name, declaringClass, returnType, parameterTypes);
	}

	public Object invoke(Object object, Object[] arguments) {
		// A receiver of any other array type, such as int[], fails the byte[] cast with
		// ClassCastException.
		return ArrayGroovyMethods.getAt((byte[]) object, (Range) arguments[0]);
	}

	public final Object doMethodInvoke(Object object, Object[] argumentArray) {
		Object[] arguments = coerceArgumentsToClasses(argumentArray);
		return ArrayGroovyMethods.getAt((byte[]) object, (Range) arguments[0]);
	}

	public MethodHandle getTargetMethodHandle() {
		return TARGET;
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// Rethrows the lookup failure unchanged; the erased generic cast avoids declaring checked
		// exceptions.
		throw (T) t;
	}

	private static MethodType createMethodType() {
		Class[] handleTypes = new Class[]{byte[].class, Range.class};
		// The return type is List, so findStatic only succeeds if getAt(byte[], Range) declares
		// exactly List.
		return MethodType.methodType(List.class, handleTypes);
	}
}
