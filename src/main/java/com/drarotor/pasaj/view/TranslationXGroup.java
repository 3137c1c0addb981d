/*
 * Constraint helper that copies its own horizontal translation onto every view it references, so
 * moving the helper moves the whole group.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

public class TranslationXGroup extends ConstraintHelper {
    private HashSet<View> mViews = new HashSet<>();

    public TranslationXGroup(Context context) {
        super(context);
    }
    public TranslationXGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TranslationXGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);

        // An override called from a superclass constructor runs before field initializers, so
        // mViews can still be null at that point.
        if (mViews != null) {
            for (View view : mViews) {
                view.setTranslationX(translationX);
            }
        }
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        View v;
        float tx = getTranslationX();

        // Resolves the referenced ids on each layout pass and applies the current translation, so
        // newly resolved views match the group. Views stay in the set once added, and the set
        // ignores duplicates.
        for (int i = 0; i < mCount; i++) {
            v = container.getViewById(mIds[i]);

            if (v != null) {
                mViews.add(v);

                v.setTranslationX(tx);
            }
        }
    }
}
