/*
 * A ScopeCoroutine that reports child cancellations caused by ChildCancelledException as handled
 * without cancelling itself; any other cause cancels this scope through cancelImpl.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ChildCancelFilter extends ScopeCoroutine {
    @Override
    public final boolean childCancelled(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : this.cancelImpl$kotlinx_coroutines_core(cause);
    }

    public ChildCancelFilter(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }
}
