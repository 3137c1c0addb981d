/*
 * Draws its image through an image matrix that is scaled to cover the view and shifted vertically
 * by a parallax offset. The offsets come from a ParallaxListener as top, visible height and
 * bottom. onMeasure and onLayout call ensureUpdated, which fetches and applies them while
 * pendingUpdate is set, retrying until a drawable, a listener and non-null offsets all exist. Each
 * image setter posts applyParallax, which reuses the stored offsets, and requestUpdate rearms
 * fetching for the next measure or layout.
 */
package com.drarotor.pasaj.view.recycler.parallax;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

/**
 * An ImageView with a vertical parallax effect.
 */

public class ParallaxImageView extends AppCompatImageView {
    private final float defaultRatio = 1.2f;
    private float parallaxRatio = defaultRatio;
    private boolean defaultScaleToFill = true;
    private boolean scaleToFill = defaultScaleToFill;

    private int topPosition;
    private int visibleHeight;
    private int bottomPosition;

    private boolean pendingUpdate = true;

    private ParallaxListener listener;


    public interface ParallaxListener {
        int[] getOffsets();
    }


    public ParallaxImageView(Context context) {
        super(context);
        // Offsets stay at -1 until getValues copies them from the listener.
        topPosition = -1;
        visibleHeight = -1;
        bottomPosition = -1;
        init(context, null);
    }


    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topPosition = -1;
        visibleHeight = -1;
        bottomPosition = -1;
        init(context, attrs);
    }


    public ParallaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topPosition = -1;
        visibleHeight = -1;
        bottomPosition = -1;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // The matrix set in applyMatrix is only used while the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxImageView, 0, 0);
            parallaxRatio = a.getFloat(1, defaultRatio);
            scaleToFill = a.getBoolean(0, defaultScaleToFill);
            // Absent attributes keep the defaults of 1.2 and true, and recycle returns the
            // TypedArray to the system.
            a.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // First call the super's method to measure the view dimension.
        // The height is forced before the update, so applyParallax sees the final measured size.
        setMeasuredDimension(getMeasuredWidth(), (int) getOneThirdOfScreenWidth()); // Calling setMeasuredDimension is important. Don't remove it.
        ensureUpdated(); // ensure parallax offsets are set.
    }

    private float getOneThirdOfScreenWidth() {
        return Config.getScreenWidth() / 3.0f;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ensureUpdated();
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Posting runs the update on a later pass of the UI thread, after the new drawable is in
        // place, and it uses the stored offsets without asking the listener.
        post(this::applyParallax);
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        post(this::applyParallax);
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        post(this::applyParallax);
    }


    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        post(this::applyParallax);
    }


    /**
     * requestUpdate on next layout
     */
    public void requestUpdate() {
        pendingUpdate = true;
    }


    /**
     * Sets the ratio of parallax effect.
     */
    public void setParallaxRatio(float ratio) {
        parallaxRatio = ratio;
    }


    /**
     * Sets ParallaxListener.
     */
    public void setListener(ParallaxListener listener) {
        this.listener = listener;
    }


    /**
     * Gets ParallaxListener.
     */
    public ParallaxListener getListener() {
        return this.listener;
    }


    /**
     * Returns false, leaving the offsets unchanged, when there is no drawable, no listener, or the
     * listener returns null.
     */
    synchronized public boolean updateIfReady() {
        if (getDrawable() == null)
            return false;

        if (getListener() == null || !getValues())
            return false;

        applyParallax();
        return true;
    }


    // Make sure the parallax offsets are set before transforming
    private boolean ensureUpdated() {
        // pendingUpdate is cleared only on success, so a failed attempt is retried on every later
        // measure and layout.
        if (pendingUpdate)
            pendingUpdate = !updateIfReady();

        return !pendingUpdate;
    }


    private boolean getValues() {
        int[] offsets = getListener().getOffsets();
        if (offsets == null)
            return false;

        topPosition = offsets[0];
        visibleHeight = offsets[1];
        bottomPosition = offsets[2];
        return true;
    }


    /**
     * Applies the parallax again from the stored offsets, as the posted update after an image
     * change does.
     */
    public static void refreshParallax(ParallaxImageView view) {
        view.applyParallax();
    }


    private void applyParallax() {
        // The sum is halved in int arithmetic before the float conversion. Example: bottom 600,
        // visible 1200 and top 300 give 900 - 300 = 600.
        float viewCenter = (bottomPosition + visibleHeight) / 2 - topPosition;

        if (getDrawable() == null)
            return;

        int drawableHeight = getDrawable().getIntrinsicHeight();
        int viewHeight = getMeasuredHeight();

        float scale = 1;
        if (scaleToFill)
        {
            scale = getFitScale();
            drawableHeight *= scale;
        }

        float diff = drawableHeight - viewHeight;
        // Continuing the example with a scaled drawable height of 500 and a view height of 360,
        // diff is 140 and the ratio is 0.5, so 140 * 0.5 * 1.2 / 2 - 70 = -28. A ratio of 0 gives
        // -diff / 2, which centres the image.
        applyMatrix(diff * (viewCenter / visibleHeight) * parallaxRatio / 2 - (diff / 2), scale);
    }


    private float getFitScale() {
        int dWidth = getDrawable().getIntrinsicWidth();
        int dHeight = getDrawable().getIntrinsicHeight();

        int vWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int vHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Scales the drawable to cover the padded area, and a drawable that is wider in proportion
        // than the view is fitted to the height. Example: 1000x500 into 360x360 compares 360000
        // with 180000, so the scale is 360 / 500 = 0.72, giving 720x360.
        boolean fits = dWidth * vHeight > vWidth * dHeight;
        return fits ? vHeight / (dHeight * 1.0f) : vWidth / (dWidth * 1.0f);
    }


    // Apply the matrix transformations
    private void applyMatrix(float diff, float scale) {
        Matrix matrix = getImageMatrix();
        // setScale replaces the whole matrix, translation included, and a scale of 1 keeps the
        // current matrix with its earlier translation.
        if (scale != 1f)
            matrix.setScale(scale, scale);

        float[] values = new float[9];
        matrix.getValues(values);
        // Translating by the difference from the current Y translation makes the final vertical
        // offset equal diff whichever branch ran above.
        matrix.postTranslate(0, diff - values[Matrix.MTRANS_Y]);

        setImageMatrix(matrix);
        invalidate();
    }
}
