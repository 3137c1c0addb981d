/*
 * Function1 that routes a String through the fragment. Kind 0 calls checkTextCondition and any
 * other kind calls resolveSuggestion, and the fragment's result is returned as is.
 */
package com.drarotor.pasaj.messaging.chat;

import kotlin.jvm.functions.Function1;

public final class ConversationStringFunction implements Function1 {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationStringFunction(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            // The argument is cast to String, so a non-String throws ClassCastException, while
            // null passes through.
            case 0: return ConversationFragment.checkTextCondition(fragment, (String) value);
            default: return ConversationFragment.resolveSuggestion(fragment, (String) value);
        }
    }
}
