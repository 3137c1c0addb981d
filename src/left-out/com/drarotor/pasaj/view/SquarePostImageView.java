/*
 * Measures a post image so its width stays what the parent's measure gave, while its height is one
 * third of the screen width after subtracting four item margins. The screen width comes from
 * AppUtils and the margin from a dimension resource.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.drarotor.pasaj.MainApplication;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.AppUtils;

/**
 * A view for post's image.
 */

public class SquarePostImageView extends AppCompatImageView
{


    public SquarePostImageView(Context context) {
        super(context);
    }

    public SquarePostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePostImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // First call the super's method to measure the view dimension.
        setMeasuredDimension(getMeasuredWidth(), (int) getOneThirdScreenWidthWithoutMargins()); // Calling setMeasuredDimension is important. Don't remove it.
    }


    private float getOneThirdScreenWidthWithoutMargins() {
        // getDimension yields pixels, and onMeasure truncates the result to int. Example: a 1080
        // px screen and a 6 px margin give (1080 - 24) / 3 = 352.
        return (AppUtils.getScreenWidth() - 2 * 2 * MainApplication.getAppContext().getResources().getDimension(R.dimen.post_grid_item_margin)) / 3.0f;
    }
}
