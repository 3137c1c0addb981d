// Stand-in for com.santalu:aspect-ratio-imageview (AspectRatioImageView), which the registry does not serve.
// An ImageView whose height follows its width by a fixed ratio (height = width * ratio, 1 by default).
package com.santalu.aspectratioimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    private final float mRatio = 1f;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0 && mRatio > 0f)
            setMeasuredDimension(width, Math.round(width * mRatio));
    }
}
