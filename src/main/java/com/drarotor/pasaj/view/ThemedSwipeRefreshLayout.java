/*
 * Swipe-to-refresh layout that applies the app's colors to the spinner at construction and keeps
 * its own reference to the refresh listener, so tests can fire a refresh without a swipe.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener mRefreshListener = null;

    public ThemedSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ThemedSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setProgressBackgroundColorSchemeResource(R.color.colorBackground);
        setColorSchemeColors(Config.getAccentColor(context));
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        super.setOnRefreshListener(listener);

        // Kept because doRefresh calls the listener directly.
        mRefreshListener = listener;
    }

    @VisibleForTesting
    public void doRefresh() {
        // Throws NullPointerException if no listener was set. Only the listener runs; the
        // refreshing indicator is not changed here.
        mRefreshListener.onRefresh();
    }
}
