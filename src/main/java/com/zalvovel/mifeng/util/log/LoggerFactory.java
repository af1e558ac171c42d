/*
 * Caches loggers in a static map keyed first by author type and then by tag, and creates one
 * through createLogger when getLogger finds none. The kind decides the class only at creation:
 * COMMON_LOGGER gives a ConsoleLogger, WH_LOGGER gives a FileLogger, and any other kind gives a
 * ConsoleLogger.
 */
package com.zalvovel.mifeng.util.log;

import com.zalvovel.mifeng.util.log.Logger.AuthorType;

import java.util.HashMap;

public class LoggerFactory {
	private static HashMap<AuthorType, HashMap<String, Logger>> loggers = new HashMap<AuthorType, HashMap<String, Logger>>();

	/**
	 * 具体的生成了Logger
	 * 
	 * @param kind
	 * @param type
	 * @return
	 */
	private static Logger createLogger(LoggerKind kind, AuthorType type, String tag) {
		Logger outLogger = null;
		switch (kind) {
		case COMMON_LOGGER:

			// A null or empty tag keeps the default tag "Logger", which is also the key the logger
			// is cached under.
			if (tag != null && !tag.equals("")) {
				outLogger = new ConsoleLogger(type, tag);
			} else {
				outLogger = new ConsoleLogger(type);
			}
			break;

		case WH_LOGGER:

			if (tag != null && !tag.equals("")) {
				outLogger = new FileLogger(type, tag);
			} else {
				outLogger = new FileLogger(type);
			}
			break;

		default:

			if (tag != null && !tag.equals("")) {
				outLogger = new ConsoleLogger(type, tag);
			} else {
				outLogger = new ConsoleLogger(type);
			}
			break;
		}

		HashMap<String, Logger> newAuthorLoggers = new HashMap<String, Logger>();
		newAuthorLoggers.put(outLogger.getTag(), outLogger);
		// Replaces any map already stored for this author type with one that holds only the new
		// logger.
		loggers.put(type, newAuthorLoggers);

		return outLogger;
	}

	/**
	 * 获取Logger
	 * 
	 * @param kind
	 * @param type
	 * @return
	 */
	public static Logger getLogger(LoggerKind kind, AuthorType type, String tag) {
		Logger outLogger = null;

		// 检测是否存在指定的Logger
		HashMap<String, Logger> authorLoggers = loggers.get(type);
		if (authorLoggers == null) {
			outLogger = createLogger(kind, type, tag);
		} else {
			// A cached logger is returned whatever kind is asked for: after
			// getLogger(COMMON_LOGGER, Admin, "net"), asking for WH_LOGGER with Admin and "net"
			// returns the same ConsoleLogger.
			outLogger = authorLoggers.get(tag);
			if (outLogger == null) {
				outLogger = createLogger(kind, type, tag);
			}
		}

		return outLogger;
	}

	/**
	 * 日志种类枚举值
	 */
	public enum LoggerKind {
		COMMON_LOGGER, WH_LOGGER, ZHIQI
	}
}
