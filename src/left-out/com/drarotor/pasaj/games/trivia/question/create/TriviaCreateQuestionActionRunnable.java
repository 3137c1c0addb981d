/*
 * Runs one of five TriviaCreateQuestionFragment actions from a Runnable, covering subject loading,
 * the similar-questions check, the question-created notice and submit progress, with kind choosing
 * which.
 */
package com.drarotor.pasaj.games.trivia.question.create;

public final class TriviaCreateQuestionActionRunnable implements Runnable {
    // Selects which fragment action this instance runs
    public final int                        kind;
    public final TriviaCreateQuestionFragment fragment;

    public TriviaCreateQuestionActionRunnable(TriviaCreateQuestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds outside 0 to 3 all show the subjects loading state, so there is no separate
            // number for it.
            default: TriviaCreateQuestionFragment.showSubjectsLoading(fragment); break;
            case 0: TriviaCreateQuestionFragment.runSimilarQuestionsCheck(fragment); break;
            case 3: TriviaCreateQuestionFragment.notifyQuestionCreated(fragment); break;
            case 2: TriviaCreateQuestionFragment.hideSubmitActivityProgress(fragment); break;
            case 1: TriviaCreateQuestionFragment.showSubmitActivityProgress(fragment); break;
        }
    }
}
