/*
 * Abstract base with one method, resolve, taking a value and a wb.d continuation.
 */
package util.sequence;

public abstract class ValueResolver {
    public abstract xb.a_2 resolve(Object value, wb.d continuation);
}
