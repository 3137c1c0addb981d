/*
 * Routes clicks on the create-question screen to the subject button handler or, for kinds 0 and 1,
 * to the fragment's rules or submit action.
 */
package com.drarotor.pasaj.games.trivia.question.create;

import android.view.View;

public final class TriviaCreateQuestionClickListener implements View.OnClickListener {
    // Selects which click handler this instance dispatches to
    public final int                               kind;
    public final TriviaCreateQuestionAdapter.Listener listener;

    public TriviaCreateQuestionClickListener(TriviaCreateQuestionAdapter.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: TriviaCreateQuestionAdapter.SubjectViewHolder.onSubjectButtonClicked(listener, v); break;
            // Kinds 0 and 1 cast the adapter listener to the fragment, so they need the fragment
            // itself as listener.
            case 0: TriviaCreateQuestionFragment.openRulesDialog((TriviaCreateQuestionFragment) listener, v); break;
            case 1: TriviaCreateQuestionFragment.submitQuestion((TriviaCreateQuestionFragment) listener, v); break;
        }
    }
}
