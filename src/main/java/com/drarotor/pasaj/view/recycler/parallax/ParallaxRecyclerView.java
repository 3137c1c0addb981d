/*
 * Keeps its own scroll listener registered, and on every scroll it calls updateParallax on each
 * attached child whose holder is a ParallaxViewHolder. Afterwards it forwards the scroll and state
 * callbacks to one listener supplied through setOnScrollListener.
 */
package com.drarotor.pasaj.view.recycler.parallax;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * A RecyclerView that updates the parallax of its {@link ParallaxViewHolder} children while scrolling.
 */

public class ParallaxRecyclerView extends SingleTouchRecyclerView {

    private OnScrollListener userScrollListener;

    private OnScrollListener parallaxScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (userScrollListener != null)
                userScrollListener.onScrollStateChanged(recyclerView, newState);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only the currently attached child views are visited, not every adapter item.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof ParallaxViewHolder)
                    ((ParallaxViewHolder) holder).updateParallax();
            }

            if (userScrollListener != null)
                userScrollListener.onScrolled(recyclerView, dx, dy);
        }
    };


    public ParallaxRecyclerView(Context context) {
        super(context);
        init();
    }


    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Goes through the override below, which passes this one listener on to the superclass.
        setOnScrollListener(parallaxScrollListener);
    }


    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Identity comparison: any other listener, null included, only replaces the forwarding
        // target, so the parallax listener is never displaced through this method.
        if (listener != parallaxScrollListener)
            this.userScrollListener = listener;
        else
            super.setOnScrollListener(listener);
    }
}
