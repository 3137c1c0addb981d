/*
 * Wraps an upstream Flow as a ListResponseCaller that collects by handing the collector straight
 * to that flow. fuse builds a new wrapper around this.flow rather than around this instance, so
 * fusing replaces the settings instead of stacking wrappers. The mask constructor lets a caller
 * pick default values by setting bits.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowImpl extends ListResponseCaller {
    public ChannelFlowImpl(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Bit 2 forces an empty context, bit 4 forces capacity -3 and bit 8 forces SUSPEND; for
        // example, mask 6 keeps the given overflow but uses an empty context and capacity -3.
        super((mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context);
    }

    @Override
    public final FusableFlow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowImpl(capacity, onBufferOverflow, this.flow, context);
    }

    @Override
    public final Flow getFlow() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object result = this.flow.collect(collector, continuation);
        // A suspension marker is passed through so the caller suspends too; any completed result
        // is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public ChannelFlowImpl(int capacity, BufferOverflow onBufferOverflow, Flow flow, CoroutineContext context) {
        super(capacity, onBufferOverflow, flow, context);
    }
}
