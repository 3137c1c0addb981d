/*
 * An abstract pair of checks: canHandle decides whether a FilterTarget applies, and getDescriptors
 * returns its continuations.
 */
package flow.internal;

import kotlin.coroutines.Continuation;

public abstract class RequestFilter {
    public abstract boolean canHandle(FilterTarget params);
    public abstract Continuation[] getDescriptors(FilterTarget params);
}
