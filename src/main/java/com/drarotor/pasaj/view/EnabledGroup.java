package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

/**
 * Constraint helper whose enabled state is mirrored onto every referenced view, at layout time and on
 * later setEnabled calls.
 */
public class EnabledGroup extends ConstraintHelper
{
    private HashSet<View> mViews = new HashSet<>();

    public EnabledGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void updatePreLayout(ConstraintLayout container)
    {
        boolean enabled = isEnabled();
        for (int i = 0; i < mCount; i++)
        {
            View view = container.getViewById(mIds[i]);
            if (view != null)
            {
                mViews.add(view);
                view.setEnabled(enabled);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The superclass constructor can call this before the field initializer has run.
        if (mViews != null)
            for (View view : mViews)
                view.setEnabled(enabled);
    }
}
