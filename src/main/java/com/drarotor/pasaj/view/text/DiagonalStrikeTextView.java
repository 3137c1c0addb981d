/*
 * Draws one straight line across a single-line, end-ellipsized text view, on top of the normal
 * text. The line runs from one bottom or top corner to the opposite one. Colour, stroke width,
 * slope, padding handling and on/off state are read from the DiagonalStrikeTextView styleable
 * attributes in init, and setStrikeEnabled toggles the line at runtime and redraws.
 */
package com.drarotor.pasaj.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

/**
 * Text view which draws diagonal line strike through the text
 */
@SuppressWarnings("unused")
public class DiagonalStrikeTextView extends AppCompatTextView {

    private Paint mStrikePaint;
    private float mStikeRotationBias;
    private boolean mExcludePadding;
    private boolean mStrikeEnabled;

    //<editor-fold desc="Constructors">

    public DiagonalStrikeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DiagonalStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DiagonalStrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //</editor-fold>

    private void init(Context context, @Nullable AttributeSet attrs) {
        @SuppressWarnings("ConstantConditions") TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiagonalStrikeTextView);

        // Attributes are read by styleable index: 0 exclude padding, 1 colour (defaults to the
        // current text colour), 2 rotation bias, 3 stroke width (defaults to 1dp), 4 enabled
        // (defaults to true).
        @ColorInt int color = ta.getInt(1, getTextColors().getDefaultColor());
        float width = ta.getDimension(3, Config.convertDpToPx(context, 1));
        mStikeRotationBias = ta.getFloat(2, 0f);
        mExcludePadding = ta.getBoolean(0, false);
        mStrikeEnabled = ta.getBoolean(4, true);
        // A bias outside 0..1 would place a line end above or below the view, so it falls back to
        // 0.
        if (mStikeRotationBias > 1 || mStikeRotationBias < 0)
            mStikeRotationBias = 0f;
        ta.recycle();

        mStrikePaint = new Paint();
        mStrikePaint.setColor(color);
        mStrikePaint.setStrokeWidth(width);
        mStrikePaint.setAntiAlias(true);

        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isStrikeEnabled() {
        return mStrikeEnabled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStrikeEnabled) {
            // Bias b puts the left end at height*(1-b) and the right end at height*b. With height
            // 40, b=0 runs from (0,40) to (width,0), bottom-left to top-right; b=0.5 gives a flat
            // line at y=20; b=1 runs from top-left to bottom-right.
            float start = mExcludePadding ? getPaddingLeft() : 0;
            canvas.drawLine(
                    start, getHeight() * (1 - mStikeRotationBias),
                    getWidth() - (mExcludePadding ? getPaddingRight() : 0), getHeight() * mStikeRotationBias, mStrikePaint
            );
        }
    }

    public void setStrikeEnabled(boolean enabled) {
        mStrikeEnabled = enabled;
        invalidate();
    }
}
