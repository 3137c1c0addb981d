package com.drarotor.pasaj.profile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.activity.splash.AppRun;

/** The rows of a screen's list as the tests read them. */
public final class Lists {
    private Lists() {}

    /**
     * Measures the list at full length, which lays out every row (rows fill their parent's height, so a list laid out
     * at a fixed height holds one row only).
     */
    public static RecyclerView measured(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return list;
    }

    /** The list's row at the position as the screen shows it, scrolled to the list's top as far as it goes (to be tapped). */
    public static View shown(RecyclerView list, int position) {
        AppRun.idle();
        if (list.getLayoutManager() instanceof LinearLayoutManager)
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        else list.scrollToPosition(position);
        list.requestLayout();
        AppRun.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view, brought into its window by the scroll views and lists that hold it, as a finger scrolls them (to be tapped). */
    public static <T extends View> T inView(T view) {
        AppRun.idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.idle();
        return view;
    }
}
