/*
 * Binds the rank perk toggle item layout: a ConstraintLayout holding a MaterialButton, hint and
 * title TextViews, a constraint Barrier and a ThemedSwitch. inflate produces the root and hands it
 * to bind, which checks all five children in a fixed order and throws on the first missing one, so
 * every field of a returned binding is non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class RankPerkToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself,
   * yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final ThemedSwitch toggle;

  private RankPerkToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull TextView hint, @NonNull TextView title,
      @NonNull Barrier titleBarrier, @NonNull ThemedSwitch toggle) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.hint = hint;
    this.title = title;
    this.titleBarrier = titleBarrier;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankPerkToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankPerkToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item root, not the parent;
    // addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_perk_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankPerkToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as clickable_view, hint, title, title_barrier, toggle; with the first four
    // present and toggle absent, id is R.id.toggle when the block is left, and that name is
    // reported.
    missingId: {
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.toggle;
      ThemedSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new RankPerkToggleItemBinding((ConstraintLayout) rootView, clickableView, hint, title,
          titleBarrier, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
