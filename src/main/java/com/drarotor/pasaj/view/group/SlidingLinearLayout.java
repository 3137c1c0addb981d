/*
 * Exposes the view's translation as a fraction of its measured size, so a view can be slid by
 * whole widths or heights. The getters divide the translation by the measured size, and the
 * setters multiply the fraction by it.
 */
package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlidingLinearLayout extends LinearLayout {
    public SlidingLinearLayout(@NonNull Context context) {
        super(context);
    }

    public SlidingLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSlideX() {
        int w = getMeasuredWidth();
        return getTranslationX() / w;
    }

    public float getSlideY() {
        int h = getMeasuredHeight();
        return getTranslationY() / h;
    }

    /**
     * With a measured width of 300, setSlideX(-0.5f) moves the view 150 px left, and getSlideX
     * then returns -0.5. Before measuring, the size is 0, so the setters apply no offset and the
     * getters divide by zero, giving NaN or infinity.
     */
    public void setSlideX(float x) {
        int w = getMeasuredWidth();
        setTranslationX(x * w);
    }

    public void setSlideY(float y) {
        int h = getMeasuredHeight();
        setTranslationY(y * h);
    }
}
