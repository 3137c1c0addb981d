/*
 * Binds the battleship_guide_dialog layout: a ConstraintLayout with a close ImageButton, a
 * ViewPager2 named pager and a RecyclerView named pagerIndicator. inflate builds the tree and
 * passes it to bind. bind requires all three views and otherwise throws with the resource name of
 * the missing id. The binding only hands out the views and does nothing to connect the pager with
 * its indicator.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;

public final class BattleshipGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView pagerIndicator;

  private BattleshipGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close, @NonNull ViewPager2 pager, @NonNull RecyclerView pagerIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battleship_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // pager and pagerIndicator sit under separate ids, and finding one says nothing about the
      // other, so each gets its own check.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      RecyclerView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      return new BattleshipGuideDialogBinding((ConstraintLayout) rootView, close, pager, pagerIndicator);
    }
    // If the pager lookup failed, the message reads "Missing required view with ID:
    // com.drarotor.pasaj:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
