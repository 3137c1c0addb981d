package com.drarotor.pasaj.view.pager2.adapter;

/**
 * The listener that a {@link FragmentStateAdapter} hands on to the pages it creates; each adapter
 * names its own sub-interface.
 */
public interface FragmentStateAdapterListener {
}
