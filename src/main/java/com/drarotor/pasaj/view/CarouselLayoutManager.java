/*
 * Lays out a horizontal list where each child shrinks and darkens its overlay the farther its
 * centre is from the list's centre. The effect is recomputed after every layout pass and every
 * horizontal scroll, and only once attachRecyclerView has supplied the list whose width is used.
 * Smooth scrolling uses a custom speed.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;

public class CarouselLayoutManager extends LinearLayoutManager
{
	private static final float MAX_PROGRESS = 0.1f;
	
	private RecyclerView mRecyclerView;
	
	/**
	 * Overwritten for each child, so after a pass it holds the last child's value.
	 */
	private float mProgressToCenter;
	
	
	private void updateLayout()
	{
		if (mRecyclerView == null)
			return;
		
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			float childWidthRatio = child.getMeasuredWidth() / 2f / mRecyclerView.getMeasuredWidth();
			// Distance of the child's centre from the list centre, as a fraction of the list
			// width. Example: list 1000 px wide, child 400 px at x 100 gives 0.1 + 0.2 = 0.3, so
			// progress is 0.2 and is then clamped to 0.1; a child at x 300 gives 0.5 and progress
			// 0.
			mProgressToCenter = Math.abs(0.5f - (child.getX() / mRecyclerView.getMeasuredWidth() + childWidthRatio));
			mProgressToCenter = Math.min(mProgressToCenter, MAX_PROGRESS);
			
			// Each child must contain R.id.overlay; multiplying by 10 maps progress 0 to 0.1 onto
			// alpha 0 to 1, with scale 1 down to 0.9.
			child.findViewById(R.id.overlay).setAlpha(mProgressToCenter * 10);
			child.setScaleX(1 - mProgressToCenter);
			child.setScaleY(1 - mProgressToCenter);
		}
	}
	
	
	/**
	 * Must be called before any scaling happens, because updateLayout returns at once while this
	 * is null.
	 */
	public void attachRecyclerView(RecyclerView recyclerView)
	{
		mRecyclerView = recyclerView;
	}
	
	
	public void detachRecyclerView()
	{
		mRecyclerView = null;
	}
	
	
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		super.onLayoutChildren(recycler, state);
		
		if (getChildCount() == 0)
			return;
		
		updateLayout();
	}
	
	
	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
		
		updateLayout();
		
		return scrolled;
	}
	
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
	{
		RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			private static final float SPEED = 10f;
			
			@Override
			public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
			{
				// Returns milliseconds per pixel, so a smaller value scrolls faster; at 480 dpi
				// this is about 0.021 ms per pixel, or roughly 21 ms for 1000 px.
				return SPEED / displayMetrics.densityDpi;
			}
		};
		
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
	
	
	public CarouselLayoutManager(Context context)
	{
		super(context);
	}
	
	public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout)
	{
		super(context, orientation, reverseLayout);
	}
	
	public CarouselLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
