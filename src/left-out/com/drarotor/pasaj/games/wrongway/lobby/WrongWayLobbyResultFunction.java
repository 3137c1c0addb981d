/*
 * Adapts two lobby fragment callbacks to a Kotlin Function1, fixing the fragment, its view binding
 * and the callback index at construction. Each invoke casts its argument to the type that callback
 * expects. It returns the callback's own result unchanged.
 */
package com.drarotor.pasaj.games.wrongway.lobby;

import com.drarotor.pasaj.databinding.FragmentWrongwayLobbyBinding;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult;

import kotlin.jvm.functions.Function1;

public final class WrongWayLobbyResultFunction implements Function1 {
    public final int which;
    public final WrongWayLobbyFragment fragment;
    /**
     * Passed to the callback on every invoke, so it always refers to the binding in use when this
     * function was created.
     */
    public final FragmentWrongwayLobbyBinding binding;

    public WrongWayLobbyResultFunction(WrongWayLobbyFragment fragment, FragmentWrongwayLobbyBinding binding, int which) {
        this.which = which;
        this.fragment = fragment;
        this.binding = binding;
    }

    // Index 0 handles a search result, any other index a game state update
    @Override
    public final Object invoke(Object o) {
        switch (which) {
            case 0:
                {
                    FragmentWrongwayLobbyBinding binding = this.binding;
                    // An argument of the wrong type throws ClassCastException here, before the
                    // fragment is called.
                    WrongWaySearchResult result = (WrongWaySearchResult) o;
                    return WrongWayLobbyFragment.onSearchResult(fragment, binding, result);
                }
            default:
                {
                    FragmentWrongwayLobbyBinding binding = this.binding;
                    WrongWayGameState state = (WrongWayGameState) o;
                    return WrongWayLobbyFragment.onGameState(fragment, binding, state);
                }
        }
    }
}
