/*
 * A Continuation that resumes a CollectContinuation under a separate context. resumeWith forwards
 * directly to the frame, and getCallerFrame exposes that frame so stack-frame walks link through
 * it.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class FrameContinuation implements Continuation, CoroutineStackFrame {
    public final CoroutineContext context;
    public final CollectContinuation frame;

    public FrameContinuation(CollectContinuation frame, CoroutineContext context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.frame;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.frame.resumeWith(result);
    }
}
