/*
 * Forwards a Boolean unauthorized signal to the fragment's digests or detail handler and returns
 * that handler's result to the caller.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

public final class WrongWayLeaderboardsBooleanHandler implements kotlin.jvm.functions.Function1 {

  @Override
  public final java.lang.Object invoke(java.lang.Object object) {
    switch (kind) {
      case 0:
        // A non-Boolean argument fails this cast with ClassCastException. A null passes the cast
        // and reaches the handler as null.
        return WrongWayLeaderboardsFragment.onDigestsUnauthorized(fragment, (Boolean) object);
      default:
        return WrongWayLeaderboardsFragment.onDetailUnauthorized(fragment, (Boolean) object);
    }
  }

  public final int kind;

  public WrongWayLeaderboardsBooleanHandler(WrongWayLeaderboardsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  public final WrongWayLeaderboardsFragment fragment;
}
