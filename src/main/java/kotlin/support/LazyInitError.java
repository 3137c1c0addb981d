/*
 * Error subclass whose only constructor passes its message straight to super.
 */
package kotlin.support;

public final class LazyInitError extends Error {
    public LazyInitError(String message) {
        super(message);
    }
}
