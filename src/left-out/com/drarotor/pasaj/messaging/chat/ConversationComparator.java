/*
 * Orders items by delegating each comparison to one of three static ConversationFragment
 * comparisons, chosen by mode. Each comparison is handed the stored function.
 */
package com.drarotor.pasaj.messaging.chat;

import java.util.Comparator;

import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.MultiFunctionDispatcher;

public final class ConversationComparator implements Comparator {
    public final int mode;
    public final kotlin.jvm.functions.Function2 comparator;

    /**
     * Although the parameter is typed as Function2, it must be a MultiFunctionDispatcher. The
     * compare method casts it on every call and throws ClassCastException otherwise.
     */
    public ConversationComparator(kotlin.jvm.functions.Function2 comparator, int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: return ConversationFragment.compareMessages((MultiFunctionDispatcher) comparator, o1, o2);
            case 1: return ConversationFragment.compareMessageOrder((MultiFunctionDispatcher) comparator, o1, o2);
            default: return ConversationFragment.compareMessageTime((MultiFunctionDispatcher) comparator, o1, o2);
        }
    }
}
