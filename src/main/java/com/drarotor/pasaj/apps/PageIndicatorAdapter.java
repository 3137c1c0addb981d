/*
 * Lists one dot per page and highlights the dot at the selected page. The page count comes from
 * the constructor or resetAdapter, and the selection from setSelectedPage, which re-notifies the
 * affected positions so each IndicatorViewHolder rebinds and compares its position with the
 * selected page.
 */
package com.drarotor.pasaj.apps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public class PageIndicatorAdapter extends BaseRecyclerAdapter<PageIndicatorAdapter.Listener, BaseViewHolder<?>>
{
    private int mPageCount;

    private int mSelectedPage;

    /**
     * Starts with zero pages, so nothing shows until resetAdapter sets a count.
     */
    public PageIndicatorAdapter(Listener listener)
    {
        super(listener);
    }

    public PageIndicatorAdapter(Listener listener, int pageCount)
    {
        super(listener);
        mPageCount = pageCount;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A single holder type is used for all positions.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        ((IndicatorViewHolder) holder).bindView();
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new IndicatorViewHolder(n1_2.inflate(parent, R.layout.page_indicator_item, parent, false), listener);
    }

    public int getPageCount()
    {
        return mPageCount;
    }

    public static int getSelectedPage(PageIndicatorAdapter adapter)
    {
        return adapter.mSelectedPage;
    }

    public void updateAdapter()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // Dots appear only for more than one page and an in-range selection: 3 pages with page 1
        // selected shows 3, while 1 page, or 3 pages with page 5 selected, shows none.
        if (mPageCount > 1 && mSelectedPage >= 0 && mSelectedPage <= mPageCount - 1)
            return mPageCount;
        else
            return 0;
    }

    public void updatePosition(int position)
    {
        notifyItemChanged(position);
    }

    public void resetAdapter(int pageCount)
    {
        // The selection is left as is and must fall within the new count for the dots to show.
        mPageCount = pageCount;
        notifyDataSetChanged();
    }

    public void setSelectedPage(int selectedPage)
    {
        // Both the old and new positions are notified so one loses and the other gains the
        // highlight; an unchanged selection re-notifies only itself.
        if (selectedPage != mSelectedPage)
        {
            int prevPage = mSelectedPage;
            mSelectedPage = selectedPage;
            notifyItemPartiallyChanged(prevPage);// Refresh previous indicator highlight.
        }

        notifyItemPartiallyChanged(mSelectedPage);// Highlight selected indicator.
    }

    /**
     * Inner, not static, so it can read the enclosing adapter's selected page.
     */
    public class IndicatorViewHolder extends BaseViewHolder<Listener>
    {
        private ImageView mIndicator;

        public IndicatorViewHolder(View view, Listener listener)
        {
            super(view, listener);
            mIndicator = view.findViewById(R.id.indicator);
        }

        @Override
        public void bindView()
        {
            mIndicator.setImageResource(getAdapterPosition() == (PageIndicatorAdapter.getSelectedPage(PageIndicatorAdapter.this)) ?
                    R.color.colorBackground :
                    R.color.transparent);
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {}
}
