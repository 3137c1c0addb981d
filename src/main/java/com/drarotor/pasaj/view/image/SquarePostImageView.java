/*
 * An image view that keeps its measured width but forces its height to a third of the screen width
 * minus grid margins, so post tiles in a three-column grid share one row height. In the layout
 * editor it shows a fixed 140dp square instead.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

public class SquarePostImageView extends AppCompatImageView {
    public SquarePostImageView(Context context) {
        super(context);
    }

    public SquarePostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getOneThirdScreenWidthWithoutMargins() {
        final float postGridMargins = getContext().getResources().getDimension(R.dimen.post_grid_item_margin) * 2;
        final float columnCount = 3;
        // The margin dimension is doubled above and doubled again here. Example: a 4px margin and
        // a 1080px screen give (1080 - 16) / 3 = 354.67.
        return (Config.getScreenWidth() - postGridMargins * 2) / columnCount;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = this.getMeasuredWidth();
        if (isInEditMode()) {
            setMeasuredDimension(
                    Config.convertDpToPx(getContext(), 140),
                    Config.convertDpToPx(getContext(), 140));
        } else {
            // The cast truncates, so 354.67 becomes a height of 354px.
            setMeasuredDimension(width, (int) getOneThirdScreenWidthWithoutMargins());
        }
    }
}
