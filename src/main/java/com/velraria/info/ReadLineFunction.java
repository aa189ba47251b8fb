/*
 * Wraps one BufferedReader.readLine call as a no-argument function. The line is stored in a shared
 * reference holder and also returned, so a caller's loop can test the holder after each call. A
 * null at end of stream is stored as well, and I/O errors propagate unchecked.
 */
package com.velraria.info;

import java.io.BufferedReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.jetbrains.annotations.Nullable;

final class ReadLineFunction extends Lambda implements Function0 {
	final ObjectRef result;
	final BufferedReader reader;

	ReadLineFunction(ObjectRef result, BufferedReader reader) {
		super(0);
		this.result = result;
		this.reader = reader;
	}

	@Override
	public Object invoke() {
		return readLine();
	}

	@Nullable
	public final String readLine() {
		try {
			this.result.element = this.reader.readLine();
			return (String) this.result.element;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
