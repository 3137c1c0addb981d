// Stand-in for xyz.peridy:shimmerlayout (ShimmerLayout), which the registry does not serve.
// Written from the app's callers: a FrameLayout that sweeps a light band across its children while shown.
package xyz.peridy.shimmerlayout;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    /** Maps an animation fraction (0..1) to the band's shader matrix (implemented by app classes). */
    public interface a_2 {
        Object k(float fraction);
    }

    /** Half the distance the band travels: it moves from -k to +k. */
    public int k;

    private int mShimmerColor = Color.argb(0x60, 0xFF, 0xFF, 0xFF);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private ValueAnimator mAnimator;
    private ShimmerGroup mGroup;
    private boolean mInGroup;
    private TimeInterpolator mInterpolator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setShimmerColor(int color) {
        mShimmerColor = color;
        updateShader();
        invalidate();
    }

    /** Runs this layout's band on the group's animator instead of its own. */
    public void setShimmerGroup(ShimmerGroup group) {
        boolean running = isRunning();
        if (running) stopShimmerAnimation();
        mGroup = group;
        if (running) startShimmerAnimation();
    }

    /** Eases the band's travel across the layout. */
    public void setTimeInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    private boolean isRunning() {
        return mAnimator != null || mInGroup;
    }

    void applyFraction(float v) {
        if (mInterpolator != null) v = mInterpolator.getInterpolation(v);
        mMatrix.setTranslate((2 * v - 1) * k, 0);
        if (mPaint.getShader() != null) mPaint.getShader().setLocalMatrix(mMatrix);
        invalidate();
    }

    private void startShimmerAnimation() {
        if (isRunning()) return;
        if (mGroup != null) {
            mInGroup = true;
            mGroup.add(this);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> applyFraction((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void stopShimmerAnimation() {
        if (mInGroup) {
            mInGroup = false;
            mGroup.remove(this);
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        k = w;
        updateShader();
    }

    private void updateShader() {
        int w = Math.max(getWidth(), 1);
        int clear = mShimmerColor & 0x00FFFFFF;
        mPaint.setShader(new LinearGradient(0, 0, w, 0, new int[]{clear, mShimmerColor, clear},
                new float[]{0.35f, 0.5f, 0.65f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) startShimmerAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isAttachedToWindow()) return;
        if (visibility == VISIBLE) startShimmerAnimation();
        else stopShimmerAnimation();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isRunning() && mPaint.getShader() != null)
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
