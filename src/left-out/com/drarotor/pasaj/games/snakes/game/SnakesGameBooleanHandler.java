/*
 * Adapts a Boolean-taking Kotlin function to one of two static chat callbacks on
 * SnakesGameFragment, handing each the stored binding and fragment and returning the callback's
 * own result.
 */
package com.drarotor.pasaj.games.snakes.game;

import com.drarotor.pasaj.databinding.FragmentSnakesGameBinding;

import kotlin.jvm.functions.Function1;

public final class SnakesGameBooleanHandler implements Function1 {

    public final FragmentSnakesGameBinding binding;
    public final SnakesGameFragment fragment;
    // Selects which fragment callback receives the Boolean value.
    public final int type;

    /**
     * Fragment-then-binding argument order sets type 0, which routes values to the chat panel open
     * handler.
     */
    public SnakesGameBooleanHandler(SnakesGameFragment fragment, FragmentSnakesGameBinding binding) {
        type = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Binding-then-fragment order sets type 1, so the same two arguments route to the chat enabled
     * handler instead.
     */
    public SnakesGameBooleanHandler(FragmentSnakesGameBinding binding, SnakesGameFragment fragment) {
        type = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        // The cast throws ClassCastException if a non-Boolean value arrives.
        switch (type) {
            case 0:
                return SnakesGameFragment.onChatPanelOpenChanged(binding, fragment, (Boolean) param);
            default:
                return SnakesGameFragment.onChatEnabledChanged(binding, fragment, (Boolean) param);
        }
    }

}
