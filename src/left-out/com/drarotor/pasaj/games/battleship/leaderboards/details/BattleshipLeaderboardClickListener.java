/*
 * Turns a click into one of four static calls. Three go to BattleshipLeaderboardFragment and need
 * the fragment and its binding, and one goes to the adapter's user holder and needs a leaderboard
 * item. The two objects are kept untyped and cast on click according to action.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentBattleshipLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class BattleshipLeaderboardClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    /**
     * Stores the binding in second and the fragment in first, the reverse of its parameter order,
     * which matches how cases 0 to 2 read them back.
     */
    public BattleshipLeaderboardClickListener(FragmentBattleshipLeaderboardBinding fragmentBattleshipLeaderboardBinding, BattleshipLeaderboardFragment battleshipLeaderboardFragment, int i) {
        this.action = i;
        this.second = fragmentBattleshipLeaderboardBinding;
        this.first = battleshipLeaderboardFragment;
    }

    /**
     * General form for when first and second already hold the right objects for the code, such as
     * an item and a holder for the user-click path.
     */
    public BattleshipLeaderboardClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BattleshipLeaderboardFragment.smoothScrollToMyPosition((FragmentBattleshipLeaderboardBinding) this.second, (BattleshipLeaderboardFragment) this.first, view);
                return;
            case 1:
                BattleshipLeaderboardFragment.scrollToMyPosition((FragmentBattleshipLeaderboardBinding) this.second, (BattleshipLeaderboardFragment) this.first, view);
                return;
            case 2:
                BattleshipLeaderboardFragment.shareScreenshot((FragmentBattleshipLeaderboardBinding) this.second, (BattleshipLeaderboardFragment) this.first, view);
                return;
            default:
                // Here first must be a TriviaLeaderboard.Item and second a UserViewHolder, the
                // opposite roles from cases 0 to 2. A mismatch throws ClassCastException.
                BattleshipLeaderboardAdapter.UserViewHolder.notifyUserClicked((TriviaLeaderboard.Item) this.first, (BattleshipLeaderboardAdapter.UserViewHolder) this.second, view);
                return;
        }
    }
}
