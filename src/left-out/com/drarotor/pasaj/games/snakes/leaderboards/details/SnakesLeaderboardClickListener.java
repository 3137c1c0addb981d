/*
 * One click handler class dispatches to four actions by kind. Kinds 0 to 2 forward a binding and a
 * fragment to SnakesLeaderboardFragment statics, and any other kind forwards a leaderboard item
 * and a holder to UserViewHolder.handleClick. What target and extra hold depends on kind.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentSnakesLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class SnakesLeaderboardClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * For fragment kinds, target must be the fragment and extra the binding; for the holder kind,
     * target is the item and extra the holder.
     */
    public SnakesLeaderboardClickListener(int i, Object target, Object extra) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SnakesLeaderboardFragment.shareScreenshot((FragmentSnakesLeaderboardBinding) extra, (SnakesLeaderboardFragment) target, view);
                return;
            case 1:
                SnakesLeaderboardFragment.smoothScrollToMyPosition((FragmentSnakesLeaderboardBinding) extra, (SnakesLeaderboardFragment) target, view);
                return;
            case 2:
                SnakesLeaderboardFragment.scrollToMyPosition((FragmentSnakesLeaderboardBinding) extra, (SnakesLeaderboardFragment) target, view);
                return;
            default:
                SnakesLeaderboardAdapter.UserViewHolder.handleClick((TriviaLeaderboard.Item) target, (SnakesLeaderboardAdapter.UserViewHolder) extra, view);
                return;
        }
    }

    /**
     * The binding comes first here but is stored in extra, and the fragment in target, which
     * matches the casts in onClick.
     */
    public SnakesLeaderboardClickListener(FragmentSnakesLeaderboardBinding fragmentSnakesLeaderboardBinding, SnakesLeaderboardFragment snakesLeaderboardFragment, int i) {
        this.kind = i;
        this.extra = fragmentSnakesLeaderboardBinding;
        this.target = snakesLeaderboardFragment;
    }
}
