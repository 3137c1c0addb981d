/*
 * Drives auto-scrolling for a DragSelectTouchListener. Each run scrolls the listener's
 * RecyclerView toward the active hotspot by autoScrollVelocity and reposts itself after 25. The
 * loop ends on the first run where neither hotspot flag is set.
 */
package dragselect.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;

public final class AutoScroller implements Runnable {

    public final DragSelectTouchListener listener;

    public AutoScroller(DragSelectTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        var listener = this.listener;
        // The top hotspot wins if both flags are set. A velocity of 8 moves the list up 8 pixels
        // per pass. A null recyclerView still keeps the loop alive.
        if (listener.inTopHotspot) {
            var recyclerView = listener.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollBy(0, -listener.autoScrollVelocity);
            }
            listener.autoScrollHandler.postDelayed(this, 25L);
        } else if (listener.inBottomHotspot) {
            var recyclerView2 = listener.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.scrollBy(0, listener.autoScrollVelocity);
            }
            listener.autoScrollHandler.postDelayed(this, 25L);
        }
    }
}
