package com.drarotor.pasaj.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing around each cell. OffsetListener takes priority over ApplyOffsetListener, and
 * without either of them every edge gets mItemOffset.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;
    private OffsetListener mOffsetListener;
    private ApplyOffsetListener mApplyOffsetListener;

    public ItemOffsetDecoration(OffsetListener offsetListener) {
        mOffsetListener = offsetListener;
    }

    public void setOffsetListener(OffsetListener offsetListener) {
        mOffsetListener = offsetListener;
    }

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(int itemOffset, OffsetListener offsetListener) {
        mItemOffset = itemOffset;
        mOffsetListener = offsetListener;
    }

    public ItemOffsetDecoration(int itemOffset, ApplyOffsetListener applyOffsetListener) {
        mItemOffset = itemOffset;
        mApplyOffsetListener = applyOffsetListener;
    }

    public void setApplyOffsetListener(ApplyOffsetListener applyOffsetListener) {
        mApplyOffsetListener = applyOffsetListener;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // Converts the dimension resource to whole pixels once, when the decoration is built.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This can be NO_POSITION (-1) for views that are no longer bound, and it is passed to the
        // listeners as it is.
        int position = parent.getChildAdapterPosition(view);
        if (mOffsetListener != null) {
            // Edges are logical: in RTL the left side of the Rect takes the END offset, so START
            // always means the leading edge.
            outRect.set(
                    mOffsetListener.getOffset(position, Config.isRtl() ? OffsetListener.Edge.END : OffsetListener.Edge.START, mItemOffset),
                    mOffsetListener.getOffset(position, OffsetListener.Edge.TOP, mItemOffset),
                    mOffsetListener.getOffset(position, Config.isRtl() ? OffsetListener.Edge.START : OffsetListener.Edge.END, mItemOffset),
                    mOffsetListener.getOffset(position, OffsetListener.Edge.BOTTOM, mItemOffset)
            );
            return;
        }
        // Cells for which the listener returns false get no spacing at all.
        if (mApplyOffsetListener != null && !mApplyOffsetListener.applyOffset(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }

    public interface ApplyOffsetListener {
        /**
         * @param position The position of the {@link RecyclerView} cell
         * @return True if this ItemDecoration should apply padding to this cell, otherwise false
         */
        boolean applyOffset(int position);
    }

    public interface OffsetListener {
        /**
         * @param position The position of the {@link RecyclerView} cell
         * @param edge The edge to apply the offset on
         * @return The offset to be applied on the position and the edge
         * @param defaultOffset The default offset of {@link ItemOffsetDecoration}
         */
        int getOffset(int position, @NonNull Edge edge, int defaultOffset);

        /**
         * This defines the edges to apply offset on. It's self-explanatory, but one thing to note
         * when using {@link Edge#START} and {@link Edge#END} is that isRtl() is already taken into account.
         * If you lay out in RTL language, and choose to assign an {@link Edge#START}, then it's the right
         * edge in real. Same with {@link Edge#END}.
         */
        enum Edge {
            START, TOP, END, BOTTOM
        }
    }
}
