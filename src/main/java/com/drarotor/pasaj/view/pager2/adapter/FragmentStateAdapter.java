package com.drarotor.pasaj.view.pager2.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A ViewPager2 adapter of fragment pages, owned by the fragment that shows the pager, that keeps
 * the listener the pages report to.
 */
public abstract class FragmentStateAdapter<L extends FragmentStateAdapterListener> extends androidx.viewpager2.adapter.FragmentStateAdapter {
    protected final L listener;

    public FragmentStateAdapter(L listener, @NonNull Fragment fragment) {
        super(fragment);
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }
}
