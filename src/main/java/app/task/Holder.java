/*
 * Public mutable int box that callers can read and overwrite directly.
 */
package app.task;

public final class Holder {
    public int value;
}
