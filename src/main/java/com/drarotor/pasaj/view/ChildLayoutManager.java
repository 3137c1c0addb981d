/*
 * Lays out a horizontal list of cards where each card shrinks and loses elevation the farther its
 * centre is from the list's centre. After each layout pass and horizontal scroll it recomputes
 * these values, but only when there are at least two children and attachRecyclerView has supplied
 * the list. It also pads the list so a child can sit centred at either end.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

public class ChildLayoutManager extends LinearLayoutManager
{
	private static final float MAX_PROGRESS = 0.1f;
	
	private RecyclerView mRecyclerView;
	
	
	private void updateLayout()
	{
		if (mRecyclerView == null)
			return;
		
		View child = null;
		for (int i = 0; i < getChildCount(); i++)
		{
			child = getChildAt(i);
			// Each child must contain a CardView with id card_view, otherwise this cast or the
			// next call fails.
			CardView cardView = (CardView) child.findViewById(R.id.card_view);
			float childWidthRatio = child.getMeasuredWidth() / 2f / mRecyclerView.getMeasuredWidth();
			float progress = Math.abs(0.5f - (child.getX() / mRecyclerView.getMeasuredWidth() + childWidthRatio));
			progress = Math.min(progress, MAX_PROGRESS);
			
			// Elevation falls linearly from the full 6 dp at progress 0 to zero at the clamped
			// 0.1; progress 0.05 gives half, 3 dp.
			cardView.setCardElevation(((MAX_PROGRESS - progress) * 10) * Config.convertDpToPx(mRecyclerView.getContext(), 6f));
			child.setScaleX(1 - progress);
			child.setScaleY(1 - progress);
		}
		
		if (child != null)
		{
			// Padding uses the width of the last child in the loop; for example, a 1000 px list
			// and a 600 px child give 200 px on each side.
			int padding = (mRecyclerView.getMeasuredWidth() - child.getMeasuredWidth()) / 2;
			// Padding is set only when it differs, because each change asks for a new layout,
			// which would call back here.
			if (mRecyclerView.getPaddingStart() != padding || mRecyclerView.getPaddingEnd() != padding)
				mRecyclerView.setPaddingRelative(padding, mRecyclerView.getPaddingTop(), padding, mRecyclerView.getPaddingBottom());
		}
	}
	
	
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
		
		// With one child or none, no scaling, elevation or padding is applied.
		if (getChildCount() <= 1)
			return;
		
		updateLayout();
	}
	
	
	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
		
		if (getChildCount() > 1)
			updateLayout();
		
		return scrolled;
	}
	
	
	public ChildLayoutManager(Context context)
	{
		super(context);
	}
	
	public ChildLayoutManager(Context context, int orientation, boolean reverseLayout)
	{
		super(context, orientation, reverseLayout);
	}
	
	public ChildLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
