package com.drarotor.pasaj.view;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.drarotor.pasaj.util.FontManager;

/**
 * A TextInputLayout which applies a custom typeface.
 */

public class TextInputLayoutWithFont extends TextInputLayout
{
    /**
     * A TextInputLayout which applies a custom typeface.
     */
    public TextInputLayoutWithFont(Context context) {
        super(context);
        applyFont(context);
    }


    /**
     * A TextInputLayout which applies a custom typeface.
     */
    public TextInputLayoutWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }


    /**
     * A TextInputLayout which applies a custom typeface.
     */
    public TextInputLayoutWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }


    /**
     * This runs once in each constructor, so the font applies to the hint and label from creation
     * on.
     */
    private void applyFont(Context context) {
        setTypeface(FontManager.getInstance().getTypeface(context));
    }
}
