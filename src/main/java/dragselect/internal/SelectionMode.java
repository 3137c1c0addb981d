/*
 * Enum with exactly two constants, RANGE and PATH, and no behaviour of its own.
 */
package dragselect.internal;

public enum SelectionMode {
    RANGE,
    PATH
}
