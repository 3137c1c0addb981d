/*
 * Serves as a shared sequence source whose iterator comes from a0_2.a. Every child lookup returns
 * the same EMPTY instance.
 */
package util.sequence;

import java.util.Iterator;

import kotlin.collections.a0_2;

public final class EmptyIterable implements ListResponseCaller, SequenceSource {

    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public Iterator iterator() {
        return a0_2.a;
    }

    /**
     * The index is ignored, so every index, even a negative one, returns EMPTY.
     */
    @Override
    public ListResponseCaller getChild(int index) {
        return EMPTY;
    }
}
