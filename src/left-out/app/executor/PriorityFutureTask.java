/*
 * Wraps a PrioritizedRunnable in a FutureTask with a null result, so that a priority queue can
 * order it.
 */
package app.executor;

import priority.TaskPriority;
import work.PrioritizedRunnable;

import java.util.concurrent.FutureTask;

/**
 * A {@link FutureTask} that compares by priority and then by sequence.
 */
public final class PriorityFutureTask extends FutureTask implements Comparable
{
	public final PrioritizedRunnable task;

	public PriorityFutureTask(PrioritizedRunnable runnable)
	{
		super(runnable, null);
		task = runnable;
	}

	@Override
	public final int compareTo(Object other)
	{
		PrioritizedRunnable otherTask = ((PriorityFutureTask) other).task;

		TaskPriority p = task.priority;
		TaskPriority o = otherTask.priority;

		// A higher priority ordinal sorts first: an ordinal of 2 against 0 gives 0 - 2 = -2. Equal
		// priorities fall back to ascending sequence.
		return p == o ? task.sequence - otherTask.sequence : o.ordinal() - p.ordinal();
	}
}
