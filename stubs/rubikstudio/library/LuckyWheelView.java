// Stand-in for rubikstudio:LuckyWheel (LuckyWheelView), which the registry does not serve.
// The app only places it in layouts: a wheel of coloured segments.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LuckyWheelView extends View {
    private static final int[] COLORS = {Color.rgb(0xF4, 0x43, 0x36), Color.rgb(0xFF, 0xC1, 0x07),
            Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0x21, 0x96, 0xF3)};
    private final int mSegments = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        // Attributes go only to View: unlike the library's wheel, this stub reads none of its own
        // attributes and draws no items.
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        mBounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float step = 360f / mSegments;
        for (int i = 0; i < mSegments; i++) {
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(mBounds, -90f + i * step, step, true, mPaint);
        }
    }
}
