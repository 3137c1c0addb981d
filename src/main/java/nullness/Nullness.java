/*
 * Lists four nullness states; ordinal() and compareTo follow the order ALWAYS, UNKNOWN, MAYBE,
 * NEVER.
 */
package nullness;

public enum Nullness {
    ALWAYS,

    UNKNOWN,

    MAYBE,

    NEVER
}
