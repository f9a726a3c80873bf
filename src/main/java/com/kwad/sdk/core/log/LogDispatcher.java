/*
 * Fans each log call out to every registered LogSink. Level methods fold the caller's tag, the
 * text and optional caller location into one message, then wrap the matching sink call in a
 * LogCallback that dispatch runs on each non-null sink, always under the tag from getTag. init
 * resets the list to the single default sink and stores the enabled flag; addSink appends without
 * duplicates. Only d splits long messages before dispatch.
 */
package com.kwad.sdk.core.log;

import android.util.Log;

import com.kwad.sdk.core.log.sink.LogSink;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringDecoder;

public final class LogDispatcher {
	/**
	 * A CopyOnWriteArrayList, built in the static block, lets dispatch iterate while another
	 * thread adds sinks.
	 */
	private static final List<LogSink> sinks;

	public interface LogCallback {
		void accept(LogSink sink);
	}

	/**
	 * Returns an empty string unless callerInfoEnabled, which starts as DebugFlags.DEBUG.
	 */
	private static String buildCallerInfo() {
		if (!callerInfoEnabled) return "";
		String file = StringDecoder.decode("", "");
		int line = -1;
		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		// Frame 3 is the code that called the public logging method
		int index = 3;
		// Frames run buildCallerInfo, buildMessage, the public method, its caller; a shorter stack
		// keeps the decoded default name and line -1.
		if (stackTrace.length > index) {
			file = stackTrace[index].getFileName();
			line = stackTrace[index].getLineNumber();
		}
		return new StringBuilder(StringDecoder.decode("", "")).append(file)
				.append(':').append(line).append(')').toString();
	}

	/**
	 * Null sinks are skipped; only Exception is caught, so an Error from a sink still propagates.
	 */
	private static void dispatch(LogCallback callback) {
		Iterator<LogSink> iterator = sinks.iterator();
		while (iterator.hasNext()) {
			LogSink sink = iterator.next();
			if (sink != null) {
				try {
					callback.accept(sink);
				} catch (Exception e) {
					// A failing sink must not keep the others from logging
				}
			}
		}
	}

	/**
	 * Duplicates are detected through the sink's equals.
	 */
	public static void addSink(LogSink sink) {
		if (!sinks.contains(sink)) {
			sinks.add(sink);
		}
	}

	private static void debugNow(String tag, String message) {
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.d(tag, message);
			}
		});
	}

	// Splits long messages into pieces of at most 4000 characters
	private static void debugChunked(String tag, String message) {
		// A 9,000-character message is sent as pieces of 4000, 4000 and 1000 characters, in order.
		int limit = 4000;
		if (message.length() > limit) {
			debugNow(tag, message.substring(0, limit));
			debugChunked(tag, message.substring(limit));
			return;
		}
		debugNow(tag, message);
	}

	/**
	 * The caller's tag goes into the message; the sink receives the shared tag from getTag.
	 */
	public static void e(String tag, String message) {
		String msg = buildMessage(tag, message);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.e(getTag(), msg);
			}
		});
	}

	public static void e(String tag, String message, Throwable throwable) {
		String stackTrace = Log.getStackTraceString(throwable);
		// The throwable's stack trace follows the message after a newline.
		String msg = buildMessage(tag, message + "\n" + stackTrace);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.e(getTag(), msg);
			}
		});
	}

	public static void i(String tag, String message) {
		String msg = buildMessage(tag, message);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.i(getTag(), msg);
			}
		});
	}

	/**
	 * Clearing drops sinks added earlier, so addSink must come after init.
	 */
	public static void init(boolean enabled) {
		LogDispatcher.enabled = enabled;
		sinks.clear();
		sinks.add(defaultSink);
	}

	public static void printStackTrace(Throwable throwable) {
		if (throwable != null) {
			dispatch(new LogCallback() {
				@Override
				public final void accept(LogSink sink) {
					sink.printStackTraceOnly(throwable);
				}
			});
		}
		// After dispatch, debug builds rethrow wrapped in a RuntimeException, even for a null
		// throwable; printStackTraceOnly never throws.
		if (DebugFlags.DEBUG) {
			throw new RuntimeException(throwable);
		}
	}

	public static void printStackTraceOnly(Throwable throwable) {
		if (throwable != null) {
			dispatch(new LogCallback() {
				@Override
				public final void accept(LogSink sink) {
					sink.printStackTraceOnly(throwable);
				}
			});
		}
	}

	public static void v(String tag, String message) {
		String msg = buildMessage(tag, message);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.v(getTag(), msg);
			}
		});
	}

	/**
	 * Sends the message unchanged, without the tag prefix or caller info built by buildMessage.
	 */
	public static void verboseRaw(String message) {
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.v(getTag(), message, true);
			}
		});
	}

	/**
	 * Same message as v, but passes true as the third argument.
	 */
	public static void verboseRemote(String tag, String message) {
		String msg = buildMessage(tag, message);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.v(getTag(), msg, true);
			}
		});
	}

	public static void w(String tag, String message) {
		String msg = buildMessage(tag, message);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				sink.w(getTag(), msg);
			}
		});
	}

	public static void w(String tag, Throwable throwable) {
		String stackTrace = Log.getStackTraceString(throwable);
		String msg = buildMessage(tag, stackTrace);
		dispatch(new LogCallback() {
			@Override
			public final void accept(LogSink sink) {
				// The third argument follows DebugFlags.DEBUG, unboxed at each dispatch.
				sink.w(getTag(), msg, DebugFlags.DEBUG.booleanValue());
			}
		});
	}

	private static String getTag() {
		String tag = StringDecoder.decode("", "");
		return tag;
	}

	/**
	 * Layout: a decoded prefix, the tag, a decoded separator, the message, a space, then caller
	 * info, which may be empty.
	 */
	private static String buildMessage(String tag, String message) {
		String separator = StringDecoder.decode("", "");
		StringBuilder sb = new StringBuilder(separator).append(tag)
			.append(StringDecoder.decode("", ""))
			.append(message).append(" ").append(buildCallerInfo());
		return sb.toString();
	}

	/**
	 * The only level that chunks; the others dispatch the whole message at once.
	 */
	public static void d(String tag, String message) {
		String tag2 = getTag();
		String message2 = buildMessage(tag, message);
		debugChunked(tag2, message2);
	}

	public static boolean enabled = true;
	private static boolean callerInfoEnabled = DebugFlags.DEBUG;
	private static final LogSink defaultSink = new DefaultLogSink();

	static {
		CopyOnWriteArrayList<LogSink> sinkList = new CopyOnWriteArrayList<>();
		sinks = sinkList;
	}
}
