/*
 * A CoroutineContext that carries a Throwable next to a base context and forwards every context
 * operation to that base. Lookups and folds see only the base elements. plus and minusKey return
 * plain base results, so the exception is not kept on any derived context.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWrapper implements CoroutineContext {
    public final CoroutineContext baseContext;
    public final Throwable exception;

    public ContextWrapper(Throwable e, CoroutineContext baseContext) {
        this.baseContext = baseContext;
        this.exception = e;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.baseContext.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.baseContext.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.baseContext.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.baseContext.plus(context);
    }
}
