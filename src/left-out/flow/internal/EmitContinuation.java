/*
 * A suspension frame for LongClickHandler.emit. On resume it records the result, sets the top bit
 * of label and calls emit again with a null value and this frame, so the saved fields carry all
 * state.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Job;

public final class EmitContinuation extends ContinuationImpl {
    public final LongClickHandler handler;
    public int label;
    public Object value;
    public Object result;
    public Job emitter;

    public EmitContinuation(LongClickHandler handler, Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.handler.emit(null, this);
    }
}
