// Stand-in for the promotion service's background executor.
package com.lv.app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static final Executor executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "lv-task");
		t.setDaemon(true);
		return t;
	});

	public static Executor get() {
		return executor;
	}
}
