/*
 * Iterates a MappedSequence lazily. Each element of the underlying sequence is passed through the
 * sequence's mapper only when next is called, and removal is refused.
 */
package util.sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class MappingIterator implements Iterator, ReadOnlyMarker {
    public final Iterator sourceIterator;
    public final MappedSequence source;

    /**
     * The underlying iterator is taken once, here in the constructor, so each MappingIterator
     * walks its own pass.
     */
    public MappingIterator(MappedSequence sequence) {
        this.source = sequence;
        this.sourceIterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    /**
     * Calls mapper.invoke once per element. hasNext never invokes it.
     */
    @Override
    public Object next() {
        return source.mapper.invoke(sourceIterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
