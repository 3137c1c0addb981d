/*
 * Supplies one of the fragment's two view-model factories, digests or detail. It fetches the
 * factory from the fragment on each invoke rather than at construction.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

public final class WrongWayLeaderboardsSupplier implements kotlin.jvm.functions.Function0 {

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return WrongWayLeaderboardsFragment.getDigestsModelFactory(fragment);
      default:
        return WrongWayLeaderboardsFragment.getDetailModelFactory(fragment);
    }
  }

  /**
   * 0 is digests; any other value is detail.
   */
  public final int kind;

  public WrongWayLeaderboardsSupplier(WrongWayLeaderboardsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  public final WrongWayLeaderboardsFragment fragment;
}
