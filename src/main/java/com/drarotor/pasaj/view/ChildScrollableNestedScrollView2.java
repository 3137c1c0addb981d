package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets inner RecyclerViews scroll on their own and only hands the scrolling to this outer
 * scroll view once the inner list has reached its top or bottom edge.
 */
public class ChildScrollableNestedScrollView2 extends NestedScrollView2 {
	public ChildScrollableNestedScrollView2(@NonNull Context context) {
		super(context);
	}

	public ChildScrollableNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildScrollableNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Both edge checks cast to LinearLayoutManager and expect the edge item's view to be laid out
	 * once it is reported visible.
	 */
	private static boolean isRvScrolledToBottom(RecyclerView rv) {
		LinearLayoutManager lm = ((LinearLayoutManager) rv.getLayoutManager());
		int lastItemPosition = lm.getItemCount() - 1;
		// Bottom here means the last item is visible and its bottom sits exactly on the list's
		// padded bottom edge. An empty list, which has no item view, counts as at its bottom.
		View lastView = lm.findViewByPosition(lastItemPosition);
		return lm.findLastVisibleItemPosition() == lastItemPosition && (lastView == null || lastView.getBottom() == rv.getHeight() - rv.getPaddingBottom());
	}

	private static boolean isRvScrolledToTop(RecyclerView rv) {
		LinearLayoutManager lm = ((LinearLayoutManager) rv.getLayoutManager());
		return lm.findFirstVisibleItemPosition() == 0 && lm.findViewByPosition(0).getTop() == rv.getPaddingTop();
	}

	private boolean mIsFirstFling = true;

	/**
	 * To not interrupt the fling coming out from the scroller by the outer scroller view, we make
	 * sure to ignore the first encountered fling in order to let the inner recyclerview apply the
	 * fling to finish its scrolling course.
	 */
	@Override
	public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
		// Only the very first pre-fling is let through to the inner list.
		if (mIsFirstFling) {
			mIsFirstFling = false;
			return false;
		}

		return super.onNestedPreFling(target, velocityX, velocityY);
	}

	/**
	 * Stops from scrolling if the child view is scrolling between the scroller top and bottom.
	 */
	@Override
	public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
		if (target instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) target;
			// The outer view takes the scroll only when the list is already at the edge it is
			// moving toward. Otherwise consumed stays untouched and the list scrolls itself.
			if ((dy < 0 && isRvScrolledToTop(rv)) || (dy > 0 && isRvScrolledToBottom(rv)))
				super.onNestedPreScroll(target, dx, dy, consumed, type);
		} else
			super.onNestedPreScroll(target, dx, dy, consumed, type);
	}
}
