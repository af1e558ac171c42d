/*
 * Writes log text to the Android log, with messages at debug priority and exceptions at error
 * priority, each prefixed with caller info from Logger. Each method returns the text it logged, or
 * null when logging is disabled or the static level filters it out. FileLogger uses that return
 * value to decide what to write to its file.
 */
package com.zalvovel.mifeng.util.log;

import android.util.Log;

public class ConsoleLogger extends Logger {

	public ConsoleLogger() {
		super();
	}

	public ConsoleLogger(AuthorType authorType, String tag) {
		super(authorType, tag);
	}

	public ConsoleLogger(AuthorType authorType) {
		super(authorType);
	}

	public Object logExceptionToConsole(Exception e) {
		String retMessage = null;
		// Log.ERROR is 6, so exceptions are dropped only when level is set above 6.
		if (level > Log.ERROR) {
			return retMessage;
		}

		StringBuffer msg = new StringBuffer();

		// Get caller info for file, line number, method name, and thread ID
		String ci = getCallerInfo();
		StackTraceElement[] es = e.getStackTrace();

		if (ci != null) {
			msg.append(ci + " - " + e + "\r\n");
		} else {
			msg.append(e + "\r\n");
		}

		// One line per frame, holding only file name and line number, each ended with "\r\n".
		if (es != null && es.length > 0) {
			for (StackTraceElement item : es) {
				if (item == null)
					continue;
				msg.append("[ " + item.getFileName() + ":" + item.getLineNumber() + " ]\r\n");
			}
		}
		retMessage = msg.toString();

		Log.e(tag, retMessage);

		return retMessage;
	}

	public Object logObjectToConsole(Object message) {
		String retMessage = null;
		// With the default level 2, debug messages pass; a level of 4 (Log.INFO) or higher drops
		// them while exceptions still pass.
		if (level > Log.DEBUG) {
			return retMessage;
		}

		retMessage = formatMessage(message);
		Log.d(tag, retMessage);

		return retMessage;
	}

	@Override
	public Object logObject(Object message) {
		Object returnObject = null;
		if (enabled) {
			returnObject = logObjectToConsole(message);
		}

		return returnObject;
	}

	@Override
	public Object logException(Exception e) {
		Object returnObject = null;

		if (enabled) {
			returnObject = logExceptionToConsole(e);
		}

		return returnObject;
	}

}
