/*
 * A suspension frame for AppRatingCaller.collect that holds its label and saved values in public
 * fields. On resume it stores the result, sets the top bit of label and re-enters collect with
 * null arguments, so every needed value must come from this frame.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object lastValue;

    public Object result;
    public CoroutineContext collector;
    public CoroutineContext wrappedCollector;
    public Object currentValue;

    public CollectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return AppRatingCaller.collect(null, null, null, null, this);
    }
}
