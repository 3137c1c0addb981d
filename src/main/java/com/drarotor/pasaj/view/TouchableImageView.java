/*
 * An image view that stores a TouchListener through a getter and setter; the interface declares no
 * methods and nothing in the class calls it.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchableImageView extends AppCompatImageView
{
    private TouchListener touchListener;

    public interface TouchListener{
    }

    public TouchableImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public TouchListener getOnTouchListener() {
        return touchListener;
    }

    /**
     * Takes TouchListener rather than View.OnTouchListener, so this overloads
     * View.setOnTouchListener instead of replacing it.
     */
    public void setOnTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
