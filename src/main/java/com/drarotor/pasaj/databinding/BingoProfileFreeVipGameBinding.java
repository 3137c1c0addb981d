/*
 * Wraps the view tree inflated from the bingo_profile_free_vip_game layout, giving callers typed
 * access to its ConstraintLayout root and two ImageView children without repeated lookups. Both
 * inflate overloads go through bind. bind resolves each child by id and builds the immutable
 * holder, or throws if a child is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BingoProfileFreeVipGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final ImageView vip;

  private BingoProfileFreeVipGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crown, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.crown = crown;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoProfileFreeVipGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoProfileFreeVipGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The view is
    // attached only afterwards, when attachToParent is true, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.bingo_profile_free_vip_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoProfileFreeVipGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, a layout that has crown but lacks vip ends with id equal to R.id.vip.
    missingId: {
      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      return new BingoProfileFreeVipGameBinding((ConstraintLayout) rootView, crown, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
