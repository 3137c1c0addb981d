/*
 * A Runnable that defers a call on a TriviaFindOpponentFragment. Kind 0 runs handleSearchCanceled,
 * and any other kind runs handleFailedToCancel; in both cases the fragment captured at
 * construction is the only argument.
 */
package app.trivia.find;

import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;

public final class FindOpponentCallTask implements Runnable {
    public final int kind;
    public final TriviaFindOpponentFragment fragment;

    public FindOpponentCallTask(TriviaFindOpponentFragment triviaFindOpponentFragment, int kind) {
        this.kind = kind;
        this.fragment = triviaFindOpponentFragment;
    }

    @Override // java.lang.Runnable
	public final void run() {
        switch (this.kind) {
            case 0:
                TriviaFindOpponentFragment.handleSearchCanceled(this.fragment);
                return;
            default:
                TriviaFindOpponentFragment.handleFailedToCancel(this.fragment);
                return;
        }
    }
}
