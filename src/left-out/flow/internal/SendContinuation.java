/*
 * A suspension frame for ChannelSender.emit. On resume it stores the value, sets the sign bit of
 * label and re-enters emit with a null value and this frame.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public final ChannelSender emitter;
    public int label;
    public Object value;

    public SendContinuation(ChannelSender emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
