package com.drarotor.pasaj.content.edit.video.trim.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the trimmer's work off the UI thread. Tasks carry an id so that a screen can cancel its
 * own pending and running tasks with cancelAll.
 */
public final class BackgroundExecutor
{
	private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
	private static final List<Task> TASKS = new ArrayList<>();

	private BackgroundExecutor()
	{
	}

	/**
	 * Queues the task, to start after its delay.
	 */
	public static synchronized void execute(Task task)
	{
		TASKS.add(task);
		task.future = EXECUTOR.schedule(task::run, Math.max(task.delay, 0L), TimeUnit.MILLISECONDS);
	}

	/**
	 * Cancels every task with this id; running ones are interrupted only when mayInterruptIfRunning.
	 */
	public static synchronized void cancelAll(String id, boolean mayInterruptIfRunning)
	{
		for (Iterator<Task> iterator = TASKS.iterator(); iterator.hasNext(); ) {
			Task task = iterator.next();
			if (!id.equals(task.id)) continue;
			if (task.future != null) task.future.cancel(mayInterruptIfRunning);
			iterator.remove();
		}
	}

	private static synchronized void finished(Task task)
	{
		TASKS.remove(task);
	}

	public abstract static class Task
	{
		private final String id;
		private final long delay;
		private final String serial;
		private Future<?> future;

		public Task(String id, long delay, String serial)
		{
			this.id = id == null ? "" : id;
			this.delay = delay;
			this.serial = serial;
		}

		private void run()
		{
			try {
				execute();
			} finally {
				finished(this);
			}
		}

		public abstract void execute();
	}
}
