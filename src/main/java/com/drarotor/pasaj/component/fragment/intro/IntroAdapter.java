/*
 * Supplies the pages of the intro slide pager. The page count comes from the length of the intro
 * title array, and each bind reads that page's title, description, accent colour and hero image by
 * position. The colour and image come from typed arrays and have fall-backs. In landscape the
 * holder also shifts a centre guideline to make room for larger fonts.
 */
package com.drarotor.pasaj.component.fragment.intro;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public class IntroAdapter extends BaseRecyclerAdapter<IntroAdapter.Listener, BaseViewHolder<?>> {
    private final int mPageCount;

    public IntroAdapter(Listener listener, Context context) {
        super(listener);
        // The count is fixed when the adapter is built, so the description array needs an entry
        // for every title or binding that page fails.
        mPageCount = context.getResources().getStringArray(R.array.intro_titles).length;
    }

    @Override
    public int getItemCount() {
        return mPageCount;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Context context = itemViewHolder.getContext();
        // Both typed arrays are obtained again on every bind and recycled below once the values
        // are read.
        TypedArray colors = context.getResources().obtainTypedArray(R.array.intro_accents);
        TypedArray heroes = context.getResources().obtainTypedArray(R.array.intro_images);
        // A missing accent entry falls back to grey, and a missing image falls back to the welcome
        // hero.
        itemViewHolder.bindView(context.getResources().getStringArray(R.array.intro_titles)[position],
                colors.getColor(position, Color.GRAY),
                context.getResources().getStringArray(R.array.intro_descriptions)[position],
                heroes.getResourceId(position, R.drawable.intro_slide_welcome_hero));
        // TypedArray instances must be recycled after use, and nothing is read from them after
        // this point.
        colors.recycle();
        heroes.recycle();
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new ItemViewHolder(n1_2.inflate(parent, R.layout.intro_page_item, parent, false), listener);
    }

    /**
     * Holds the views of one slide page; the guideline exists only in landscape.
     */
    public static class ItemViewHolder extends BaseViewHolder<Listener> {
        private Guideline mCenterGuide; // used in landscape only
        private final TextView mTitle;
        private final TextView mDescription;
        private final ImageView mHero;

        public ItemViewHolder(View view, Listener listener) {
            super(view, listener);

            // In portrait mCenterGuide stays null, which is why bindView checks both orientation
            // and null before using it.
            if (isLandscape())
                mCenterGuide = (Guideline) view.findViewById(R.id.center_guide);
            mTitle = (TextView) view.findViewById(R.id.title);
            mDescription = (TextView) view.findViewById(R.id.description);
            mHero = (ImageView) view.findViewById(R.id.hero);
        }

        /**
         * Orientation is read from the current configuration on each call, not cached.
         */
        private boolean isLandscape() { return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }

        public void bindView(String title, int titleColor, String description, @DrawableRes int heroResId) {
            super.bindView();

            if (isLandscape() && mCenterGuide != null) {
                //in landscape mode, this guide moves with the font scale
                float fontScale = getContext().getResources().getConfiguration().fontScale - 1f;
                // fontScale 1.3 gives 0.3, so the guide moves to 0.5 + 0.06 = 0.56. Any fontScale
                // of 1 or less clamps to 0, which leaves the guide at the centre.
                mCenterGuide.setGuidelinePercent(.5f + .2f * Math.max(0, fontScale));
            }

            mTitle.setText(title);
            mTitle.setTextColor(titleColor);
            mDescription.setText(description);
            mHero.setImageResource(heroResId);
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {
    }
}
