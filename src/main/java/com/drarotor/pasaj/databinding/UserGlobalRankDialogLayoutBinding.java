/*
 * Binds the views of the user_global_rank_dialog_layout layout to typed fields. inflate builds the
 * tree and hands its root to bind. bind finds one child, takes container from the root itself,
 * then finds four more children, breaking out at the first one missing. The binding is created
 * only after every lookup succeeds; otherwise a NullPointerException names the first absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class UserGlobalRankDialogLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as container, since bind passes the cast root for both.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Not found by id: it is the root cast to RoundedConstraintLayout, so it equals getRoot().
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final ImageView globalRankHero;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  private UserGlobalRankDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RoundedConstraintLayout container,
      @NonNull ImageView globalRankHero, @NonNull ImageView headerBg, @NonNull TextView rank,
      @NonNull TextView title, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.globalRankHero = globalRankHero;
    this.headerBg = headerBg;
    this.rank = rank;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGlobalRankDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGlobalRankDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_global_rank_dialog_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGlobalRankDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast runs after the button lookup, so a missing button reports its id before a root of
      // the wrong class could throw ClassCastException here.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.global_rank_hero;
      ImageView globalRankHero = ViewBindings.findChildViewById(rootView, id);
      if (globalRankHero == null) {
        break missingId;
      }

      // This and the rank lookup only run after global_rank_hero was found.
      id = R.id.header_bg;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.title;
      // Example: if header_bg and title are both absent, the break at header_bg comes first, so
      // only header_bg is named.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casts the root again for rootView, so the same object fills both rootView and container.
      return new UserGlobalRankDialogLayoutBinding((RoundedConstraintLayout) rootView, button,
          container, globalRankHero, headerBg, rank, title, tvDescription);
    }
    // The name comes from the last id assigned, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
