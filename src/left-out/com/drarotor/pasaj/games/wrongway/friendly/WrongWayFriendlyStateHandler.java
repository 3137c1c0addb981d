/*
 * Adapts two fragment callbacks to a one-argument function, one for view-state updates and one for
 * selection payloads. It casts the argument to the type each callback expects.
 */
package com.drarotor.pasaj.games.wrongway.friendly;

import com.drarotor.pasaj.databinding.FragmentWrongwayFriendlyUsersBinding;

import rb.Payload;

public final class WrongWayFriendlyStateHandler implements kotlin.jvm.functions.Function1 {

  @Override
  public final java.lang.Object invoke(java.lang.Object object) {
    switch (kind) {
      case 0:
        // An argument of any other type throws ClassCastException here.
        return WrongWayFriendlyUsersFragment.onViewStateChanged(binding, fragment, (WrongWayFriendlyViewModel.ViewState) object);
      default:
        return WrongWayFriendlyUsersFragment.onSelectionChanged(fragment, binding, (Payload) object);
    }
  }

  public final int kind;

  /**
   * Fragment-first order sets kind 1, which handles selection payloads. The binding-first
   * constructor below sets kind 0, which handles view states.
   */
  public WrongWayFriendlyStateHandler(WrongWayFriendlyUsersFragment fragment, FragmentWrongwayFriendlyUsersBinding binding) {
    this.kind = 1;
    this.fragment = fragment;
    this.binding = binding;
  }

  public WrongWayFriendlyStateHandler(FragmentWrongwayFriendlyUsersBinding binding, WrongWayFriendlyUsersFragment fragment) {
    this.kind = 0;
    this.binding = binding;
    this.fragment = fragment;
  }

  public final WrongWayFriendlyUsersFragment fragment;

  public final FragmentWrongwayFriendlyUsersBinding binding;
}
