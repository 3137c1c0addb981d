/*
 * Lets one View.OnClickListener class serve two unrelated click handlers by storing untyped target
 * and argument objects that onClick casts according to kind.
 */
package com.drarotor.pasaj.games.trivia.game;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentTriviaGameBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;

public final class TriviaGameClickListener implements View.OnClickListener {
    // Selects which click handler this instance dispatches to
    public final int kind;
    public final Object target;
    public final Object argument;

    public TriviaGameClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: TriviaGameAdapter.HeaderViewHolder.onOpponentClicked((TriviaGameInfo) target, (TriviaGameAdapter.HeaderViewHolder) argument, v); break;
            // Every kind except 0 lands here, so target must be a TriviaGameFragment and argument
            // a FragmentTriviaGameBinding, or the casts throw ClassCastException on click.
            default: TriviaGameFragment.onShareClicked((TriviaGameFragment) target, (FragmentTriviaGameBinding) argument, v); break;
        }
    }
}
