/*
 * Draws a copy of a single footer row at the top of a RecyclerView whenever the real row is not
 * fully on screen, and swallows touches that land on that copy. On each onDrawOver pass the
 * listener names the footer's adapter position and learns whether its own footer should show. The
 * pass then builds a freshly inflated and bound footer view, measures it against the list and
 * draws it. The measured height and the drawn flag are kept in fields, which the touch listener
 * registered in the constructor reads between frames.
 */
package com.drarotor.pasaj.util;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyFooterItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The decoration calls getFooterPositionInList, getFooterLayout, bindFooterData and
     * setFooterVisibility; the other methods are for implementers' own use.
     */
    public interface StickyFooterInterface {
        void bindFooterData(View view, int footerPosition);
        boolean isFooter(int position);
        int getFooterPositionForItem(int itemPosition);
        int getFooterLayout(int footerPosition);
        int getFooterPositionInList();
        void setFooterVisibility(boolean visibility);
    }

    private StickyFooterInterface mListener;
    /**
     * Set by each measure pass in fixLayoutSize and read by the touch interceptor; it is 0 until
     * the first onDrawOver.
     */
    private int mStickyFooterHeight;
    /**
     * True when the last draw pass found the real footer row not fully visible, which is exactly
     * when the overlay copy is painted.
     */
    private boolean mFooterDrawn;

    public StickyFooterItemDecoration(RecyclerView recyclerView,@NonNull StickyFooterInterface listener) {
        mListener = listener;
        // A single listener is registered per decoration. It reads only the fields that onDrawOver
        // refreshes on every frame.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // While the overlay copy is drawn, consumes every touch whose y is at or above the
                // last measured footer height, measured from the list's top edge; before the first
                // measure the height is 0, so only touches at y <= 0 are taken.
                return mFooterDrawn && e.getY() <= mStickyFooterHeight;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
        });
    }

    /**
     * View.draw paints in the view's own coordinates at the canvas origin, so the copy lands at
     * the list's top-left. Nothing is painted when the real row is fully visible.
     */
    private void drawFooter(Canvas canvas, View currentFooter, int topOffset, boolean drawOverCurrentView) {
        canvas.save();
        if(!drawOverCurrentView) {
            currentFooter.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Measures the footer as if it were a child of the list. Its width is fitted to the list width
     * minus horizontal padding. Its height is left unconstrained unless the layout params give an
     * exact value, so the footer takes its natural height.
     */
    private int fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (footer)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // The view needs bounds before it can be drawn. The inline assignment stores the measured
        // height for the touch interceptor.
        view.layout(0, 500, view.getMeasuredWidth(), 500 + (mStickyFooterHeight = view.getMeasuredHeight()));
        // UNSPECIFIED mode has zero mode bits, so heightSpec equals the list height. For example,
        // a 1000 px list with a 120 px footer returns 880.
        return heightSpec - mStickyFooterHeight;
    }

    private View getChildInContact(RecyclerView parent, int footerBottom) {
        View child;
        for (int i = 0; i < parent.getChildCount(); i++) {
            child = parent.getChildAt(i);
            if (child.getTop() < footerBottom && child.getBottom() >= footerBottom) {
                return child;
            }
        }
        return null;
    }

    /**
     * Inflating with the parent but attachToRoot false gives the view the parent's layout params
     * without adding it. fixLayoutSize relies on getLayoutParams being non-null.
     */
    private View getFooterViewForItem(int itemPosition, RecyclerView parent) {
        int layoutResId = mListener.getFooterLayout(itemPosition);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);

        mListener.bindFooterData(view, itemPosition);
        return view;
    }

    private void moveFooter(Canvas canvas, View currentFooter, View nextHeader) {
        canvas.save();
        canvas.translate(0, nextHeader.getTop() - currentFooter.getHeight());
        currentFooter.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int footerPositionInList = mListener.getFooterPositionInList();
        // The casts require a LinearLayoutManager. The first position counts partly shown rows,
        // while the last one counts only fully shown rows.
        int firstVisibleItemPosition = ( (LinearLayoutManager) parent.getLayoutManager() ).findFirstVisibleItemPosition();
        int lastFullyVisibleItemPosition = ( (LinearLayoutManager) parent.getLayoutManager() ).findLastCompletelyVisibleItemPosition();

        // For example, with first visible 3, last fully visible 9 and the footer at 10, row 10 is
        // at most partly shown. The overlay is then drawn and setFooterVisibility receives true.
        boolean currentFooterExists = footerPositionInList >= firstVisibleItemPosition && footerPositionInList <= lastFullyVisibleItemPosition;
        mListener.setFooterVisibility(!currentFooterExists);
        mFooterDrawn = !currentFooterExists;

        // A new view is inflated, bound, measured and laid out on every frame, even when nothing
        // ends up drawn.
        View currentFooter = getFooterViewForItem(footerPositionInList, parent);
        int topOffset = fixLayoutSize(parent, currentFooter);

        drawFooter(canvas, currentFooter, topOffset, currentFooterExists);
    }
}
