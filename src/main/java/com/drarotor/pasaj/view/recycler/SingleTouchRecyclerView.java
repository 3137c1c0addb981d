package com.drarotor.pasaj.view.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.DividerItemDecoration;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

/**
 * A RecyclerView that follows one finger: a second finger is not split off to another child.
 * Its items get the spacing of itemOffset (getOffsetDecoration) and, with usesDivider, a divider
 * after each (getDividerDecoration; excludeLastItemDivider leaves out the last). With
 * applyPager2ScrollPatch a list inside a ViewPager2 keeps the drags along its own axis.
 */
public class SingleTouchRecyclerView extends RecyclerView {
    private ItemOffsetDecoration mOffsetDecoration;
    private DividerItemDecoration mDividerDecoration;
    private int mItemOffset;
    private boolean mApplyPager2ScrollPatch;
    private float mDownX, mDownY;

    public SingleTouchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SingleTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMotionEventSplittingEnabled(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleTouchRecyclerView, defStyle, 0);
        int itemOffset = a.getDimensionPixelSize(R.styleable.SingleTouchRecyclerView_itemOffset, 0);
        boolean usesDivider = a.getBoolean(R.styleable.SingleTouchRecyclerView_usesDivider, false);
        boolean excludeLastItemDivider = a.getBoolean(R.styleable.SingleTouchRecyclerView_excludeLastItemDivider, false);
        mApplyPager2ScrollPatch = a.getBoolean(R.styleable.SingleTouchRecyclerView_applyPager2ScrollPatch, false);
        a.recycle();

        addItemDecoration(mOffsetDecoration = new ItemOffsetDecoration(mItemOffset = itemOffset));
        mDividerDecoration = new DividerItemDecoration(context);
        mDividerDecoration.setExcludeLastItem(excludeLastItemDivider);
        if (usesDivider)
            addItemDecoration(mDividerDecoration);
    }

    @NonNull
    public ItemOffsetDecoration getOffsetDecoration() {
        return mOffsetDecoration;
    }

    @NonNull
    public DividerItemDecoration getDividerDecoration() {
        return mDividerDecoration;
    }

    public int getItemOffset() {
        return mItemOffset;
    }

    /**
     * Gives every item this spacing from now on; listeners set on the former offset decoration
     * are dropped with it.
     */
    public void setItemOffset(int itemOffset) {
        removeItemDecoration(mOffsetDecoration);
        addItemDecoration(mOffsetDecoration = new ItemOffsetDecoration(mItemOffset = itemOffset), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mApplyPager2ScrollPatch && getLayoutManager() != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag across the list's own axis is handed back to the pager.
                    boolean horizontal = Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY);
                    boolean canScroll = horizontal ? getLayoutManager().canScrollHorizontally() : getLayoutManager().canScrollVertically();
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
