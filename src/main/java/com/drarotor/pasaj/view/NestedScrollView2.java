package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * The nested scroll view that SheetScrollingParent and ChildScrollableNestedScrollView2 build on;
 * it scrolls as AndroidX's NestedScrollView does.
 */
public class NestedScrollView2 extends NestedScrollView {
    public NestedScrollView2(@NonNull Context context) {
        super(context);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
