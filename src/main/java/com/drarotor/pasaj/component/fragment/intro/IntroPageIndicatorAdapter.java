/*
 * Draws one dot per intro page, counted from the intro title array, and highlights the dot at the
 * stored current position. The fragment calls updatePageSelection when a page is selected, and
 * only the old and new dots are rebound.
 */
package com.drarotor.pasaj.component.fragment.intro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

public class IntroPageIndicatorAdapter extends BaseRecyclerAdapter<IntroPageIndicatorAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Starts at 0, matching the pager's first page before any selection callback.
     */
    private int mCurrentSlidePosition;
    private final int mPageCount;

    public IntroPageIndicatorAdapter(Context context, Listener listener) {
        super(listener);
        mPageCount = context.getResources().getStringArray(R.array.intro_titles).length;
    }

    @Override
    public int getItemCount() {
        return mPageCount;
    }

    /**
     * Selecting the page already shown does nothing. Moving from 0 to 2 notifies item 0 while the
     * field still holds 0, then stores 2 and notifies item 2, so both dots rebind with the new
     * value.
     */
    public void updatePageSelection(int selectedPosition) {
        if (selectedPosition != mCurrentSlidePosition) {
            notifyItemPartiallyChanged(mCurrentSlidePosition);
            notifyItemPartiallyChanged(mCurrentSlidePosition = selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        ((IndicatorViewHolder) holder).bindView(position == mCurrentSlidePosition);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new IndicatorViewHolder(n1_2.inflate(parent, R.layout.circular_page_indicator_item, parent, false), listener);
    }

    public static class IndicatorViewHolder extends BaseViewHolder<Listener> {
        private View mIndicator;

        public IndicatorViewHolder(View view, Listener listener) {
            super(view, listener);

            mIndicator = view.findViewById(R.id.indicator);
        }

        /**
         * A new oval drawable is built on each bind. The current page uses the disabled background
         * colour and the other pages use the light surface colour.
         */
        public void bindView(boolean isCurrent) {
            mIndicator.setBackground(DrawableBuilder.gradient().oval()
                    .color(Config.getColor(getContext(), isCurrent ? R.color.disabledBackground : R.color.colorLightSurface))
                    .build());
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {
    }
}
