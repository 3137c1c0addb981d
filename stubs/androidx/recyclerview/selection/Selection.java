// Stand-in for androidx.recyclerview:recyclerview-selection, which the registry does not serve.
// The selected keys, in the order they were selected.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    final Set<K> mKeys = new LinkedHashSet<>();

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public boolean contains(K key) {
        return mKeys.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return mKeys.iterator();
    }

    @Override
    public String toString() {
        return "Selection" + mKeys;
    }
}
