/*
 * Routes clicks on the friendly-users screen to the fragment's search or next handler, passing
 * along both the view binding and the fragment. The constructor used to build the listener fixes
 * which handler runs, and the two constructors differ only in argument order.
 */
package com.drarotor.pasaj.games.wrongway.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayFriendlyUsersBinding;

public final class WrongWayFriendlyBindingClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        WrongWayFriendlyUsersFragment.onSearchButtonClicked(binding, fragment, v);
        break;
      default:
        WrongWayFriendlyUsersFragment.onNextClicked(binding, fragment, v);
        break;
    }
  }

  public final int kind;

  /**
   * Fragment-first order sets kind 0, the search handler.
   */
  public WrongWayFriendlyBindingClickListener(WrongWayFriendlyUsersFragment fragment, FragmentWrongwayFriendlyUsersBinding binding) {
    this.kind = 0;
    this.fragment = fragment;
    this.binding = binding;
  }

  /**
   * Binding-first order sets kind 1, the next handler, so swapping the arguments at a call site
   * silently changes the action.
   */
  public WrongWayFriendlyBindingClickListener(FragmentWrongwayFriendlyUsersBinding binding, WrongWayFriendlyUsersFragment fragment) {
    this.kind = 1;
    this.binding = binding;
    this.fragment = fragment;
  }

  public final WrongWayFriendlyUsersFragment fragment;

  public final FragmentWrongwayFriendlyUsersBinding binding;
}
