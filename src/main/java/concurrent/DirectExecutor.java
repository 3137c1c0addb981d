package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs each task immediately on the calling thread.
 */
public final class DirectExecutor implements Executor {
	/**
	 * Tasks run synchronously on the calling thread, so a task's exception propagates to the
	 * execute caller.
	 */
	public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable r) {
    	r.run();
    }
}
