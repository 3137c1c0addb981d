/*
 * A constraint helper that copies its own X translation onto the views it references. Before each
 * layout it applies its translation to them and remembers them, so later setTranslationX calls
 * move them all together.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

public class TranslationGroup extends ConstraintHelper
{
    /**
     * Views are added and never removed, so any view once found stays in the set.
     */
    private HashSet<View> translatedViews = new HashSet<>();

    public TranslationGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void updatePreLayout(ConstraintLayout container)
    {
        float translation = getTranslationX();
        for(int i = 0; i < mCount; i++)
        {
            // Ids that are not in the container give null and are skipped.
            View v = container.getViewById(mIds[i]);
            if (v != null)
            {
                translatedViews.add(v);
                v.setTranslationX(translation);
            }
        }
    }

    @Override
    public void setTranslationX(float value)
    {
        super.setTranslationX(value);
        // Can be called from the superclass constructor before field initializers run, when the
        // set is still null.
        if (translatedViews != null)
            for (View view : translatedViews)
                view.setTranslationX(value);
    }
}
