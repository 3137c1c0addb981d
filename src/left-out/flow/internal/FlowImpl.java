/*
 * A ListResponseCaller that collects by running a FlowBlock producer. flowCollect wraps a
 * FlowCollectBlock built from this instance and the collector in coroutineScope, so any coroutines
 * started there finish before collection returns. fuse copies the producer and upstream flow into
 * a new instance with the new context, capacity and overflow.
 */
package flow.internal;

import flow.FlowBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowImpl extends ListResponseCaller {
    public final FlowBlock producer;

    public FlowImpl(FlowBlock producer, Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(capacity, onBufferOverflow, flow, context);
        this.producer = producer;
    }

    @Override
    public final FusableFlow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new FlowImpl(this.producer, this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object result = CoroutineScopeKt.coroutineScope(new FlowCollectBlock(this, collector, null), continuation);
        // A suspension marker passes through unchanged; otherwise Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
