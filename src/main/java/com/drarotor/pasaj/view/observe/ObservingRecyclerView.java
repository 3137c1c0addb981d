/*
 * A RecyclerView that, on each scroll, asks every visible ObservingViewHolder to update its
 * visible percentage and to measure how far its center lies from a line a quarter of the way down
 * the list. The holder closest to that line is marked as the best one, and all others are told
 * they are not. The list height used for this is cached in onMeasure, so before the first measure
 * each holder sees a height of 0 and reports itself as 0 percent visible.
 */
package com.drarotor.pasaj.view.observe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.os.TraceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.Locale;

public class ObservingRecyclerView extends SingleTouchRecyclerView {

    /**
     * The maximum target observing percentage height will be applied on
     * compared to RecyclerView's measured height to decide which holder
     * should be given the state of being at the best positive (max) observing percentage state.
     */
    protected static final int TARGET_HEIGHT_PERCENTAGE = 25;

    /**
     * Trace tag for calculating list item observing percentage.
     */
    private static final String TRACE_CALCULATE_PERCENTAGE_TAG = "RV CalculateObservingPercentage";

    /**
     * The listener that will calculate observing parallax state for visible child holders.
     */
    private RecyclerView.OnScrollListener mParallaxScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        @SuppressWarnings("ConstantConditions")
        public void onScrolled(@NonNull RecyclerView recyclerView, int xUnit, int yUnit) {
            final long startTime = System.nanoTime();
            TraceCompat.beginSection(TRACE_CALCULATE_PERCENTAGE_TAG);
            super.onScrolled(recyclerView, xUnit, yUnit);

            // Only attached children are walked, so holders scrolled fully off screen are not
            // updated here.
            final int childCount = recyclerView.getChildCount();
            // Despite its name, this tracks the smallest distance seen; the strict less-than means
            // ties go to the earlier child. Example: a height of 1000 puts the target at 250, and
            // centers at 100 and 400 both score 150, so the first child wins.
            float maxParticipation = Float.MAX_VALUE;
            int bestParticipatorIndex = -1;

            for (int i = 0; i < childCount; i++) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof ObservingViewHolder) {
                    ObservingViewHolder parallaxPercentageHolder = (ObservingViewHolder) holder;
                    // Subclasses get the raw scroll deltas before their percentage is recomputed.
                    parallaxPercentageHolder.onScrolled(xUnit, yUnit);
                    final float currentHolderParticipation = parallaxPercentageHolder.calculate(getMeasuredHeightOf(ObservingRecyclerView.this));
                    if (currentHolderParticipation < maxParticipation) {
                        maxParticipation = currentHolderParticipation;
                        bestParticipatorIndex = i;
                    }
                }
            }

            // The other holders are cleared before the winner is set; because each holder
            // suppresses repeated states, only holders whose state actually changes get a
            // callback.
            for (int i = 0; i < childCount; i++) {
                if (i != bestParticipatorIndex) {
                    final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder instanceof ObservingViewHolder)
                        ((ObservingViewHolder) holder).notifyMaxPercentageStateChanged(false);
                }
            }

            // A value of -1 means no child was an ObservingViewHolder, so no holder is marked
            // best.
            if (bestParticipatorIndex != -1) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(bestParticipatorIndex));
                if (holder instanceof ObservingViewHolder) {
                    ((ObservingViewHolder) holder).notifyMaxPercentageStateChanged(true);
                }
            }

            // Elapsed nanoseconds divided by 1E06 give milliseconds; endSection must follow so
            // that the trace section opened above is closed on this thread.
            Logger.log(ObservingRecyclerView.class, String.format(Locale.ENGLISH, "Calculating viewing percentages took %.1fms", (System.nanoTime() - startTime) / 1E06F));
            TraceCompat.endSection();
        }
    };

    /**
     * The height of the current measurement of RecyclerView.
     */
    private int mMeasuredHeight;

    public ObservingRecyclerView(Context context) {
        super(context);
        init();
    }

    public ObservingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * @return The height of the currently measured {@code observingRecyclerView}.
     */
    public static int getMeasuredHeightOf(ObservingRecyclerView observingRecyclerView) {
        return observingRecyclerView.mMeasuredHeight;
    }

    private void init() {
        addOnScrollListener(mParallaxScrollListener);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        mMeasuredHeight = getMeasuredHeight();
    }
}
