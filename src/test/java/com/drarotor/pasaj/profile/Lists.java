package com.drarotor.pasaj.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
}
