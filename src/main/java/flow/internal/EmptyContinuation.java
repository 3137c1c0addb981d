/*
 * A shared continuation with an empty context that discards whatever it is resumed with, including
 * failures.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
    @Override public final void resumeWith(Object result) {}
}
