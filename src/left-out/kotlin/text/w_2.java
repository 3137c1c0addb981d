/*
 * Declares an abstract subclass of v that adds no members of its own.
 */
package kotlin.text;

public abstract class w_2 extends v {
}
