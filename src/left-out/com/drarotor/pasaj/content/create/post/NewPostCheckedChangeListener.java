/*
 * Routes a compound button's checked-state change to one of two NewPostFragment handlers, chosen
 * by the action id fixed at construction. Id 0 goes to the comments handler and every other id
 * goes to the download handler.
 */
package com.drarotor.pasaj.content.create.post;

import android.widget.CompoundButton;

public final class NewPostCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int actionId;

  public final NewPostFragment fragment;

  public NewPostCheckedChangeListener(NewPostFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    switch (actionId) {
      case 0:
      fragment.onCommentsCheckedChanged(compoundButton, z);
      return;
      default:
      fragment.onDownloadCheckedChanged(compoundButton, z);
      return;
    }
  }
}
