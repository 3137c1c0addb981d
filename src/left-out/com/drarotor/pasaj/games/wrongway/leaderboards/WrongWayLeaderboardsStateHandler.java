/*
 * Feeds view-state updates from two view models, the digests list and a single leaderboard's
 * detail, into the fragment along with its binding. It returns the handler's result.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

import com.drarotor.pasaj.databinding.FragmentWrongwayLeaderboardsBinding;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel;

public final class WrongWayLeaderboardsStateHandler implements kotlin.jvm.functions.Function1 {

  @Override
  public final java.lang.Object invoke(java.lang.Object object) {
    // Kind 0 expects the digests ViewState, and any other kind expects the detail ViewState. Each
    // kind must be paired with its matching stream, because the argument is cast to that kind's
    // type.
    switch (kind) {
      case 0:
        return WrongWayLeaderboardsFragment.onDigestsStateChanged(fragment, binding, (WrongWayLeaderboardsViewModel.ViewState) object);
      default:
        return WrongWayLeaderboardsFragment.onDetailStateChanged(fragment, binding, (WrongWayLeaderboardViewModel.ViewState) object);
    }
  }

  public final int kind;

  public WrongWayLeaderboardsStateHandler(WrongWayLeaderboardsFragment fragment, FragmentWrongwayLeaderboardsBinding binding, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.binding = binding;
  }

  public final WrongWayLeaderboardsFragment fragment;

  public final FragmentWrongwayLeaderboardsBinding binding;
}
