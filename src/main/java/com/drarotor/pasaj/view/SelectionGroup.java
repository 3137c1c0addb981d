package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

/**
 * Constraint helper whose selected state is mirrored onto every referenced view, at layout time and on
 * later setSelected calls.
 */
public class SelectionGroup extends ConstraintHelper
{
    private HashSet<View> mViews = new HashSet<>();

    public SelectionGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void updatePreLayout(ConstraintLayout container)
    {
        boolean selected = isSelected();
        for (int i = 0; i < mCount; i++)
        {
            View view = container.getViewById(mIds[i]);
            if (view != null)
            {
                mViews.add(view);
                view.setSelected(selected);
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // The superclass constructor can call this before the field initializer has run.
        if (mViews != null)
            for (View view : mViews)
                view.setSelected(selected);
    }
}
