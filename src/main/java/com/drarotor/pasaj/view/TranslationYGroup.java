/*
 * Applies one translationY value to every view listed in this helper's referenced ids inside a
 * ConstraintLayout. Before each layout pass, updatePreLayout finds those views, remembers them and
 * copies the helper's current translationY to them. Later setTranslationY calls push the new value
 * to every remembered view.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashSet;

/**
 * Allows we to take translationY to one or more controls.
 *
 *
 * <TranslationYGroup
     android:translationY="12dp"
     android:visibility="visible"
     app:constraint_referenced_ids="one,four"/>
 */
public class TranslationYGroup extends ConstraintHelper {

    public TranslationYGroup(Context context) {
        super(context);
    }

    public TranslationYGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationYGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are only added, never removed, so a view dropped from the referenced ids keeps
     * receiving later translations.
     */
    private HashSet<View> mViews = new HashSet<>();

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // The View constructor calls setTranslationY when it applies attributes, before field
        // initializers run, so mViews can still be null here.
        if(mViews != null){
            for (View v : mViews) {
                v.setTranslationY(translationY);
            }
        }
    }

    @Override
    public void updatePreLayout(ConstraintLayout parent) {
        float translationY = getTranslationY();
        for (int i = 0; i < mCount; i++) {
            View v = parent.getViewById(mIds[i]);
            if(v != null) {
                mViews.add(v);
                v.setTranslationY(translationY);
            }
        }
    }
}
