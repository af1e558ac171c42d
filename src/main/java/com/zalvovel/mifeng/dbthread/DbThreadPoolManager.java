/*
 * Keeps one process-wide single-thread executor, so database tasks passed to execute run one at a
 * time in the order they were submitted.
 */
package com.zalvovel.mifeng.dbthread;

import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用单线程池，顺序保证数据的操作正确
 */
public class DbThreadPoolManager {
	private ExecutorService executor;

	private static volatile DbThreadPoolManager instance = null;

	private DbThreadPoolManager() {
		executor = Executors.newSingleThreadExecutor();
	}

	/**
	 * Double-checked locking: the volatile field lets a thread see a fully built instance without
	 * taking the lock, and the lock makes sure only one instance is ever created.
	 */
	public static DbThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (DbThreadPoolManager.class) {
				if (instance == null) {
					instance = new DbThreadPoolManager();
				}
			}
		}
		return instance;
	}
	public static String tag = "DBThreadPoolManager";
	public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

	/**
	 * 添加任务到指定线程
	 */
	public void execute(Runnable r) {
		logger.logObject(tag + " >> addThread");
		if (executor != null) {
			executor.execute(r);
		}
	}
}
