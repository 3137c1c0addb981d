package com.drarotor.pasaj.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarotor.pasaj.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * The class is responsible for rendering the divider for {@link RecyclerView} items.
 *
 */
@SuppressWarnings("unused")
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Log tag for the warning raised when the theme provides no listDivider drawable.
     */
    private static final String TAG = "DividerItem";
    /**
     * These values match the orientation constants of LinearLayoutManager and
     * StaggeredGridLayoutManager, so an orientation read from either can be compared against them
     * directly.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DividerOrientation {}

    /**
     * Only one attribute is requested, so the theme's divider is read from index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    /**
     * -1 means no orientation was chosen; onDraw and getItemOffsets then take it from the layout
     * manager on each pass.
     */
    private int mPreferredOrientation = -1;
    private boolean mExcludeLastItem = false;

    private DividerSizeProvider mCustomSizeProvider = null;
    private DividerColorProvider mCustomColorProvider = null;

    /**
     * Reused for every child on every draw pass so that no Rect is allocated per frame; it is only
     * valid inside one loop iteration.
     */
    private final Rect mBounds = new Rect();

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // The TypedArray must be recycled after the drawable is read from it, so nothing may
        // return between obtaining and recycling it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // A missing theme divider is only logged; mDivider stays null and both onDraw and
        // getItemOffsets do nothing until setDrawable is called.
        if ((mDivider = a.getDrawable(0)) == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
    }

    /**
     * Default divider will be used with the given orientation
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context);
        setPreferredOrientation(orientation);
    }

    /**
     * Sets the drawable for this divider.
     * <p>
     * Note that, this drawable will be scaled to the width(or height) of the child
     * for vertical(or horizontal) direction. If your custom drawable represents a straight
     * line e.g. 4px x 1px, make sure you set the height(or width) to the desired thickness
     * for vertical(or horizontal) scrolling.
     *
     * @param drawable the drawable to be used as the divider
     */
    public void setDrawable(@NonNull Drawable drawable) {
        // The @NonNull annotation is not enforced at run time, so a null argument is rejected here
        // instead of silently turning the decoration off.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    /**
     * Return the drawable used for this divider
     */
    @Nullable
    public Drawable getDrawable() {
        return mDivider;
    }

    /**
     * Set to true if you want to exclude the last item from the dividing process
     * @param excludeLastItem true if you want to exclude the last item from the dividing process
     */
    public void setExcludeLastItem(boolean excludeLastItem) {
        mExcludeLastItem = excludeLastItem;
    }

    /**
     * @return True if last item of the {@link RecyclerView} is excluded from the dividing process, false otherwise
     */
    public boolean isExcludeLastItem() {
        return mExcludeLastItem;
    }

    /**
     * Sets a {@link DividerSizeProvider} to change the size of divider for each cell of the {@link RecyclerView}
     * @param provider The {@link DividerSizeProvider} to use
     * @return This {@link DividerItemDecoration}
     */
    @SuppressWarnings("UnusedReturnValue")
    public DividerItemDecoration setCustomSizeProvider(DividerSizeProvider provider) {
        mCustomSizeProvider = provider;
        return this;
    }

    /**
     * Sets a {@link DividerColorProvider} to change the color of divider for each cell of the {@link RecyclerView}
     * @param provider The {@link DividerColorProvider} to use
     * @return This {@link DividerItemDecoration}
     */
    @SuppressWarnings("UnusedReturnValue")
    public DividerItemDecoration setCustomColorProvider(DividerColorProvider provider) {
        mCustomColorProvider = provider;
        return this;
    }

    /**
     * Set the divider mode of the {@link DividerItemDecoration} (horizontal, vertical)
     * @param preferredOrientation The mode to use
     */
    public void setPreferredOrientation(@DividerOrientation int preferredOrientation) {
        // Only HORIZONTAL and VERTICAL are accepted; the -1 auto mode can be reached only by never
        // calling this setter.
        if (preferredOrientation != HORIZONTAL && preferredOrientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mPreferredOrientation = preferredOrientation;
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no layout manager or no drawable there is nothing to measure, which matches the
        // zero offsets that getItemOffsets returns in the same case.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

        int preferredOrientation = mPreferredOrientation;
        // This resolution has to stay the same as the one in getItemOffsets, otherwise the drawn
        // divider and the space reserved for it would disagree.
        if (preferredOrientation == -1) {
            // Determine orientation automatically according to the
            // type of the layout manager
            final RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                preferredOrientation = ((LinearLayoutManager) lm).getOrientation();
            }
            else if (lm instanceof StaggeredGridLayoutManager){
                preferredOrientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            }
            else {
                // For any other layout manager nothing is drawn.
                return; // Unsupported LayoutManager?
            }
        }
        if (preferredOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else if (preferredOrientation == HORIZONTAL) {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int childCount = parent.getChildCount();
        // This skips the last attached child, which is not always the adapter's last item;
        // getDividerSize also returns 0 for the real last item, so that one is covered either way.
        for (int i = 0; i < childCount - (mExcludeLastItem ? 1 : 0); i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            final int left = child.getLeft();
            final int right = child.getRight();
            // Adding the translation keeps the divider moving with the child during item
            // animations; the bottom edge of the decorated bounds already includes the space
            // reserved in getItemOffsets.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // The divider fills the bottom part of the reserved space. For example, with bottom
            // 300 and size 2 it covers rows 298 to 300.
            final int top = bottom - getDividerSize(parent, child, true);
            // A single drawable is reused for all children, so its bounds and tint must be set
            // again before each draw.
            mDivider.setBounds(left, top, right, bottom);
            tintDivider(parent, child);
            mDivider.draw(c);
        }
        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - (mExcludeLastItem ? 1 : 0); i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int top = child.getTop();
            final int bottom = child.getBottom();
            // This is the same calculation as drawVertical, but along the x axis and measured back
            // from the right edge.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - getDividerSize(parent, child, false);
            mDivider.setBounds(left, top, right, bottom);
            tintDivider(parent, child);
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // outRect may still hold values from earlier, so it is cleared explicitly.
        if (layoutManager == null || mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int preferredOrientation = mPreferredOrientation;
        if (preferredOrientation == -1) {
            // Determine orientation automatically according to the
            // type of the layout manager
            final RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                preferredOrientation = ((LinearLayoutManager) lm).getOrientation();
            }
            else if (lm instanceof StaggeredGridLayoutManager){
                preferredOrientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            }
            else {
                // For an unsupported layout manager outRect is returned as it was passed in, with
                // no divider space added.
                return; // Unsupported LayoutManager?
            }
        }

        if (preferredOrientation == VERTICAL) {
            // Space is reserved only after each item, on the bottom or right edge, and its size is
            // the same one drawVertical and drawHorizontal later paint.
            outRect.set(0, 0, 0, getDividerSize(parent, view, true));
        } else if (preferredOrientation == HORIZONTAL) {
            outRect.set(0, 0, getDividerSize(parent, view, false), 0);
        }
    }

    private int getDividerSize(@NonNull RecyclerView parent, @NonNull View view, boolean vertical) {
        int size;
        final int position = parent.getChildAdapterPosition(view);
        // A view that is no longer bound (NO_POSITION, for example while it is being removed) and
        // the adapter's last item when it is excluded both get size 0.
        if (position != RecyclerView.NO_POSITION && (!mExcludeLastItem || position != parent.getLayoutManager().getItemCount() - 1)) {
            size = vertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
            // The provider receives the drawable's intrinsic size as the default and can return
            // any value, including 0 to hide a divider.
            if (mCustomSizeProvider != null) size = mCustomSizeProvider.getSize(position, vertical, size);
        } else size = 0;
        return size;
    }

    private void tintDivider(@NonNull RecyclerView parent, @NonNull View view) {
        int position = parent.getChildAdapterPosition(view);
        // Without a color provider the drawable is never tinted here, so it keeps whatever tint an
        // earlier call applied to it.
        if (mCustomColorProvider != null && (!mExcludeLastItem || position != parent.getLayoutManager().getItemCount() - 1))
            Config.tintDrawable(mDivider, mCustomColorProvider.getColor(position, Config.getColor(parent.getContext(), R.color.dividerColor)));
    }

    /**
     *
     * The interface is responsible for rendering the divider width for {@link DividerItemDecoration}
     *
     */
    public interface DividerSizeProvider {
        /**
         * @param position Position of the item in {@link RecyclerView}
         * @param isVertical If the {@link RecyclerView} is vertically decorated, then true, else false
         * @param defaultSize The default size of divider which can be changed
         * @return The new size based on the position
         */
        int getSize(int position, boolean isVertical, int defaultSize);
    }

    /**
     *
     * The interface is responsible for rendering the divider color for {@link DividerItemDecoration}
     *
     */
    public interface DividerColorProvider {
        /**
         * @param position The position in the {@link RecyclerView}
         * @param defaultColor The default color of divider which can be changed
         * @return The new {@link ColorInt} based on the position
         */
        @ColorInt
        int getColor(int position, @ColorInt int defaultColor);
    }
}
