// Stand-in for androidx.recyclerview:recyclerview-selection, which the registry does not serve.
// Keeps the selected keys of a RecyclerView: a long press selects an item, and while something is
// selected a tap toggles an item. Observers hear of each change; the adapter's item is rebound with the
// payload SELECTION_CHANGED_MARKER. The selection is saved in and restored from the instance state.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the calls the app uses are declared here; the library's SelectionTracker also has methods
 * such as copySelection and setItemsSelected, which this stub lacks.
 */
public abstract class SelectionTracker<K> {
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean clearSelection();

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }

        public void onSelectionCleared() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new Tracker<>(this);
        }
    }

    private static final class Tracker<K> extends SelectionTracker<K> {
        private final Builder<K> mB;
        private final Selection<K> mSelection = new Selection<>();
        private final List<SelectionObserver<K>> mObservers = new ArrayList<>();

        Tracker(Builder<K> builder) {
            mB = builder;
            // Only a long press and a tap are read in this stub, while the library's tracker also
            // handles mouse clicks, band selection and drag-to-extend gestures.
            GestureDetector detector = new GestureDetector(builder.mRecyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> item = mB.mDetailsLookup.getItemDetails(e);
                    if (item != null && item.getSelectionKey() != null) select(item.getSelectionKey());
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!hasSelection()) return false;
                    ItemDetailsLookup.ItemDetails<K> item = mB.mDetailsLookup.getItemDetails(e);
                    if (item == null || item.getSelectionKey() == null) return false;
                    K key = item.getSelectionKey();
                    if (isSelected(key)) deselect(key);
                    else select(key);
                    return true;
                }
            });
            builder.mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    return detector.onTouchEvent(e) && hasSelection();
                }
            });
        }

        private boolean canSet(K key, boolean next) {
            int position = mB.mKeyProvider.getPosition(key);
            return mB.mPredicate.canSetStateForKey(key, next)
                    && (position == RecyclerView.NO_POSITION || mB.mPredicate.canSetStateAtPosition(position, next));
        }

        private void notifyItem(K key, boolean selected) {
            int position = mB.mKeyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = mB.mRecyclerView.getAdapter();
            if (adapter != null && position >= 0 && position < adapter.getItemCount())
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            for (SelectionObserver<K> o : new ArrayList<>(mObservers)) o.onItemStateChanged(key, selected);
        }

        private void notifyChanged() {
            for (SelectionObserver<K> o : new ArrayList<>(mObservers)) o.onSelectionChanged();
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            mObservers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !mSelection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return mSelection;
        }

        @Override
        public boolean isSelected(K key) {
            return mSelection.contains(key);
        }

        @Override
        public boolean select(K key) {
            if (mSelection.contains(key) || !canSet(key, true)) return false;
            if (!mB.mPredicate.canSelectMultiple() && hasSelection()) clearSelection();
            mSelection.mKeys.add(key);
            notifyItem(key, true);
            notifyChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!mSelection.contains(key) || !canSet(key, false)) return false;
            mSelection.mKeys.remove(key);
            notifyItem(key, false);
            notifyChanged();
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (!hasSelection()) return false;
            for (K key : new ArrayList<>(mSelection.mKeys)) {
                mSelection.mKeys.remove(key);
                notifyItem(key, false);
            }
            for (SelectionObserver<K> o : new ArrayList<>(mObservers)) o.onSelectionCleared();
            notifyChanged();
            return true;
        }

        @Override
        public void onSaveInstanceState(Bundle state) {
            if (!mSelection.isEmpty())
                state.putBundle("androidx.recyclerview.selection:" + mB.mSelectionId, mB.mStorage.asBundle(mSelection));
        }

        @Override
        public void onRestoreInstanceState(Bundle state) {
            if (state == null) return;
            Bundle saved = state.getBundle("androidx.recyclerview.selection:" + mB.mSelectionId);
            if (saved == null) return;
            Selection<K> restored = mB.mStorage.asSelection(saved);
            mSelection.mKeys.clear();
            for (K key : restored) {
                mSelection.mKeys.add(key);
                notifyItem(key, true);
            }
            for (SelectionObserver<K> o : new ArrayList<>(mObservers)) o.onSelectionRestored();
        }
    }
}
