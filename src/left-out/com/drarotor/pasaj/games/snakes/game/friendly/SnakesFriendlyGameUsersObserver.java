/*
 * Wraps two fragment handlers as one Kotlin one-argument function, so an observed value reaches
 * the fragment together with its binding. Type 0 passes a view state to the renderer, and any
 * other type passes a Boolean to the flag handler. The binding and fragment are fixed at
 * construction and passed unchanged on every call.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import com.drarotor.pasaj.databinding.FragmentSnakesFriendlyGameUsersBinding;

import kotlin.jvm.functions.Function1;

/** Forwards an observed value to one of the fragment's handlers, chosen by {@code type}. */
public final class SnakesFriendlyGameUsersObserver implements Function1 {
    public final int type;
    public final FragmentSnakesFriendlyGameUsersBinding binding;
    public final SnakesFriendlyGameUsersFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // The observed value is cast to the type of the chosen branch, so an object of any other
        // class throws ClassCastException.
        switch (this.type) {
            case 0:
                return SnakesFriendlyGameUsersFragment.renderViewState(this.binding, this.fragment, (SnakesFriendlyGameUsersViewModel.ViewState) obj);
            default:
                return SnakesFriendlyGameUsersFragment.onFlagChanged(this.binding, this.fragment, (Boolean) obj);
        }
    }

    /**
     * The parameters come in the order binding, fragment, type, which differs from the order the
     * fields are declared in.
     */
    public SnakesFriendlyGameUsersObserver(FragmentSnakesFriendlyGameUsersBinding binding, SnakesFriendlyGameUsersFragment fragment, int type) {
        this.type = type;
        this.binding = binding;
        this.fragment = fragment;
    }
}
