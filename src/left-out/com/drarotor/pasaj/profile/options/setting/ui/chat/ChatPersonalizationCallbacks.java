/*
 * Serves as both the column-count provider and the item-offset listener of the chat
 * personalization grid, forwarding each query to a static method of ChatPersonalizationFragment
 * with the target cast to the type that method needs.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat;

import com.drarotor.pasaj.util.CustomSpanGridLayoutManager;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class ChatPersonalizationCallbacks implements CustomSpanGridLayoutManager.ColumnCountProvider, ItemOffsetDecoration.OffsetListener {
    /**
     * Cast to ChatPersonalizationLayoutManager for column counts and to
     * ChatPersonalizationFragment for offsets, so each instance works only for the callback
     * matching its target's type.
     */
    public final Object target;

    public ChatPersonalizationCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public int getColumnCount(int position) {
        return ChatPersonalizationFragment.getColumnCount((ChatPersonalizationLayoutManager) target, position);
    }

    @Override
    public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int offset) {
        return ChatPersonalizationFragment.getItemOffset((ChatPersonalizationFragment) target, position, edge, offset);
    }
}
