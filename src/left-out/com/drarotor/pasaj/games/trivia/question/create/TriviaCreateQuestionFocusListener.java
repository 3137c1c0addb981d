/*
 * Forwards focus changes on a view to the create-question list holder that registered it, with
 * kind saying whether the stored holder is a choice or a question holder.
 */
package com.drarotor.pasaj.games.trivia.question.create;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class TriviaCreateQuestionFocusListener implements View.OnFocusChangeListener {
    // 0 handles a choice holder, anything else a question holder
    public final int                             kind;
    public final BaseBindingViewHolder           holder;

    public TriviaCreateQuestionFocusListener(BaseBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            // Any kind but 0 casts holder to QuestionViewHolder; passing a ChoiceViewHolder with
            // such a kind throws ClassCastException.
            default: TriviaCreateQuestionAdapter.QuestionViewHolder.onQuestionFocusChanged((TriviaCreateQuestionAdapter.QuestionViewHolder) holder, v, hasFocus); break;
            case 0: TriviaCreateQuestionAdapter.ChoiceViewHolder.onChoiceFocusChanged((TriviaCreateQuestionAdapter.ChoiceViewHolder) holder, v, hasFocus); break;
        }
    }
}
