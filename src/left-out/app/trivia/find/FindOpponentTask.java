/*
 * A Runnable that carries a TriviaFindOpponentFragment and a TriviaGameInfo so they can be handled
 * later. Kind 0 passes both to handleTriviaGameClicked, and any other kind passes them to
 * handleOpponentInfoUpdate. The game info is captured when the task is built, so the handler
 * receives that same object rather than one looked up at run time.
 */
package app.trivia.find;

import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;

public final class FindOpponentTask implements Runnable {
    public final int kind;
    public final TriviaFindOpponentFragment fragment;
    public final TriviaGameInfo info;

    public FindOpponentTask(TriviaFindOpponentFragment triviaFindOpponentFragment, TriviaGameInfo triviaGameInfo, int kind) {
        this.kind = kind;
        this.fragment = triviaFindOpponentFragment;
        this.info = triviaGameInfo;
    }

    @Override // java.lang.Runnable
	public final void run() {
        switch (this.kind) {
            case 0:
                TriviaFindOpponentFragment.handleTriviaGameClicked(this.fragment, this.info);
                return;
            default:
                TriviaFindOpponentFragment.handleOpponentInfoUpdate(this.fragment, this.info);
                return;
        }
    }
}
