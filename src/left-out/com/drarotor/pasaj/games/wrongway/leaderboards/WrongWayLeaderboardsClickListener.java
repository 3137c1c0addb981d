/*
 * Routes a click on the leaderboards screen to the fragment's back or prizes handler.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

import android.view.View;

public final class WrongWayLeaderboardsClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        WrongWayLeaderboardsFragment.onBackClicked(fragment, v);
        break;
      default:
        WrongWayLeaderboardsFragment.onPrizesClicked(fragment, v);
        break;
    }
  }

  /**
   * 0 selects back and every other value selects prizes, so only 0 navigates back through this
   * listener.
   */
  public final int kind;

  public WrongWayLeaderboardsClickListener(WrongWayLeaderboardsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  public final WrongWayLeaderboardsFragment fragment;
}
