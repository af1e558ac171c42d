/*
 * Base for loggers that share static settings: enabled and level gate every message,
 * fileLogEnabled gates file output, and logFileName names the file on external storage.
 * formatMessage and getCallerInfo build the text that subclasses log, prefixing it with the author
 * description, thread id, file, line and method of the first stack frame outside the logger
 * classes. Subclasses implement logObject and logException, which createLogFile also calls when
 * the file can't be made.
 */
package com.zalvovel.mifeng.util.log;

import android.os.Environment;

import java.io.File;

public abstract class Logger {

	/**
	 * Compared against android.util.Log priorities in ConsoleLogger; the default 2 equals
	 * Log.VERBOSE, so the level filters nothing.
	 */
	public static int level = 2;
	public static boolean fileLogEnabled = false;
	/**
	 * False by default, so nothing is logged until a caller sets it.
	 */
	public static boolean enabled = false;

	public static String logFileName = ".ZalvoVel.log";

	protected String tag = "Logger";

	/**
	 * 日志作者类型，其描述输出在每条日志的开头
	 */
	public enum AuthorType {
		Default("Default"), Admin("Admin"), ZhiQi("LiMing");

		private String desc;

		private AuthorType(String desc) {
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}
	}

	protected AuthorType authorType = AuthorType.Default;

	public Logger() {
	}

	public Logger(AuthorType authorType, String tag) {
		this.tag = tag;
		this.authorType = authorType;
	}

	public Logger(AuthorType authorType) {
		this.authorType = authorType;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * 格式化输出消息
	 * 
	 * @param message
	 *            The message you would like logged.
	 */
	public String formatMessage(Object message) {
		// Get caller info for file, line number, method name, and thread ID
		String ci = getCallerInfo();

		// Generate the message to log
		StringBuffer msg = new StringBuffer();
		// null prints "null", a String prints as is, and anything else prints as "Object: " plus
		// its toString().
		if (message == null) {
			msg.append("null");
		} else {
			if (message instanceof String)
				msg.append(message);
			else {
				msg.append("Object: ");
				msg.append(message.toString());
			}
		}
		if (ci == null)
			return msg.toString();
		else
			return ci + " - " + msg;
	}

	/**
	 * 获取Log信息
	 * 
	 * @return
	 */
	protected String getCallerInfo() {
		// 调用者信息
		String result = null;

		// 获取执行栈
		StackTraceElement[] traceItems = Thread.currentThread().getStackTrace();
		if (traceItems != null) {
			// The walk starts with frames of Thread and of the logger's own methods, which are
			// skipped so that the first frame left is the code that called the logger.
			for (StackTraceElement item : traceItems) {
				// 找到第一个不是当前类和Java中间件类库类的执行栈元素即为调用者
				if (!item.isNativeMethod() && !item.getClassName().equals(Thread.class.getName()) && !item.getClassName().equals(this.getClass().getName())) {
					try {
						// 排除当前类的父类
						if (Class.forName(item.getClassName()).isAssignableFrom(this.getClass())) {
							continue;
						}
					} catch (ClassNotFoundException e) {
						// If the class can't be loaded, the frame is not skipped and is used as
						// the caller.
						e.printStackTrace();
					}

					// 拼装Log信息
					StringBuffer sb = new StringBuffer();
					// Example result: "Default [ 1 : MainActivity.java : 42 : onCreate ]".
					sb.append(this.authorType.getDesc()).append(" [ ");// 作者
					sb.append(Thread.currentThread().getId());// 线程
					sb.append(" : ").append(item.getFileName()); // 文件名
					sb.append(" : ").append(item.getLineNumber());// 行号
					sb.append(" : ").append(item.getMethodName());// 方法名
					sb.append(" ]");

					result = sb.toString();
					break;
				}
			}
		}
		return result;
	}

	protected void createLogFile() {

		String state = android.os.Environment.getExternalStorageState();
		if (android.os.Environment.MEDIA_MOUNTED.equals(state)) { // 有SD卡
			String logFilePath = Environment.getExternalStorageDirectory().getPath();
			logFilePath += "/" + logFileName;

			try {
				File file = new File(logFilePath);
				if (!file.exists())
					if (!file.createNewFile())
						throw new Exception("文件不存在，创建失败！");
			} catch (Exception e) {
				// This runs during subclass construction, so the failure goes through the
				// subclass's logException and is subject to enabled and level.
				logException(e);
			}

		}
	}

	public abstract Object logObject(Object message);

	public abstract Object logException(Exception e);
}
