package com.drarotor.pasaj.view.observe;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

/**
 * Base holder for ObservingRecyclerView children; it reports visibility changes to subclasses only
 * when the values actually change.
 */
public abstract class ObservingViewHolder<Listener extends BaseRecyclerAdapterListener> extends BaseViewHolder<Listener> {

    /**
     * The last observing state that's been notified to this holder.
     */
    private Boolean mNotifiedMaxState;

    /**
     * Holds the item's current position for efficiency.
     */
    private Rect mItemPositionRect = new Rect();

    /**
     * The last observing percentage that's been notified to this holder.
     */
    private int mNotifiedPercentage = -1;

    public ObservingViewHolder(View itemView, Listener listener) {
        super(itemView, listener);
    }

    /**
     * Notifies {@link ObservingViewHolder} of its currently visible percentage in RecyclerView.
     */
    private void notifyPercentageChange(int newPercentage) {
        // Repeated values are dropped, so subclasses only hear about real changes.
        if (mNotifiedPercentage != newPercentage) {
            mNotifiedPercentage = newPercentage;
            onObservingPercentageChanged(newPercentage);
        }
    }

    /**
     * Notifies {@link ObservingViewHolder} of its current observing state relative to its
     * parent RecyclerView.
     *
     * @param parentHeight The height of RecyclerView
     * @return The number defining how far the exact vertical center of list item is from the
     * target height of RecyclerView.
     */
    public float calculate(int parentHeight) {
        // A parent that has not been measured yet gives no usable geometry, so the item is
        // reported hidden and not the max holder.
        if (parentHeight == 0) {
            notifyPercentageChange(0);
            notifyMaxPercentageStateChanged(false);
            return 0;
        }

        final int thisHeight = itemView.getMeasuredHeight();

        mItemPositionRect.set(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        // The visible height is the bottom clamped to the parent minus the top clamped at 0, as a
        // percent of the item height. Example: top -50, bottom 150, parent 1000 gives 150 * 100 /
        // 200 = 75. An item with a measured height of 0 is reported as 0.
        notifyPercentageChange(thisHeight == 0 ? 0 : ((Math.min(mItemPositionRect.bottom, parentHeight) - Math.abs(Math.max(0, mItemPositionRect.top))) * 100) / thisHeight);

        // Distance from the item's center to the line at 25% of the parent height; the holder with
        // the smallest distance becomes the max holder.
        return Math.abs(parentHeight * ObservingRecyclerView.TARGET_HEIGHT_PERCENTAGE / 100.0F - mItemPositionRect.exactCenterY());
    }

    /**
     * All the implementers will have access to the observing percentage state. To avoid
     * unnecessary calculations in child holders, they will only be notified when their
     * observing percentage changes.
     *
     * @see RecyclerView.OnScrollListener#onScrolled(RecyclerView, int, int)
     * @see ObservingViewHolder#calculate(int)
     */
    public abstract void onObservingPercentageChanged(int percentage);

    /**
     * Notifies {@link ObservingViewHolder} of its new observing state relative to its parent RecyclerView.
     */
    public void notifyMaxPercentageStateChanged(Boolean newState) {
        // newState must not be null; equals against a null stored state returns false, so the
        // first call always notifies.
        if (!newState.equals(mNotifiedMaxState)) {
            mNotifiedMaxState = newState;
            onMaxObservingPercentageStateChanged(newState);
        }
    }

    /**
     * The implementers will have access to the new observing percentage state. It is useful
     * for cases where you want your list's currently visible item to have the highest observing
     * state and others have lower observing state due to their non-optimal visibility in list.
     *
     * @param newState Whether (true) or not (false) the item in list has the highest observing
     *                 state.
     */
    public abstract void onMaxObservingPercentageStateChanged(boolean newState);

    /**
     * Notifies {@link ObservingViewHolder} of the scrolling action happening in the {@link ObservingRecyclerView}.
     *
     * @param xUnit The number of pixels scrolled horizontally compared to previous scroll happening in the {@link ObservingRecyclerView}.
     * @param yUnit The number of pixels scrolled vertically compared to previous scroll happening in the {@link ObservingRecyclerView}.
     * @see RecyclerView.OnScrollListener#onScrolled(RecyclerView, int, int)
     */
    public void onScrolled(int xUnit, int yUnit) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Bundle savedState) {
        super.onViewDetachedFromWindow(savedState);

        // A detached view is no longer on screen, so it is reset to hidden and not-max, and a
        // later reattach reports its state again.
        notifyPercentageChange(0);
        notifyMaxPercentageStateChanged(false);
    }
}
