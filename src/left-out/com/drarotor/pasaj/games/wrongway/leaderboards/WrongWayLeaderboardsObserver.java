/*
 * Forwards each observed value, uncast, to one of the fragment's two error display handlers.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

public final class WrongWayLeaderboardsObserver implements androidx.lifecycle.Observer {

  @Override
  public final void onChanged(java.lang.Object object) {
    switch (kind) {
      case 0:
        WrongWayLeaderboardsFragment.showDetailError(fragment, object);
        break;
      default:
        WrongWayLeaderboardsFragment.showDigestsError(fragment, object);
        break;
    }
  }

  /**
   * 0 shows the detail error and any other value shows the digests error. This is the opposite
   * numbering to the state handler in this package.
   */
  public final int kind;

  public WrongWayLeaderboardsObserver(WrongWayLeaderboardsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  public final WrongWayLeaderboardsFragment fragment;
}
