/*
 * Gives typed access to the ludo_leaderboard_item layout: title, hint, icon, prize, rank button,
 * rank label and a clickable button, all under a ConstraintLayout root. The inflate overloads
 * build the view tree and pass it to bind, which checks each required child by ID and throws
 * naming the first one absent. The container field is not looked up but taken from the root
 * itself, so it and getRoot refer to the same view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class LudoLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Same object as rootView, so changes made through container apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView prize;

  @NonNull
  public final MaterialButton rank;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView title;

  private LudoLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull TextView hint, @NonNull ImageView icon, @NonNull TextView prize,
      @NonNull MaterialButton rank, @NonNull TextView rankLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.hint = hint;
    this.icon = icon;
    this.prize = prize;
    this.rank = rank;
    this.rankLabel = rankLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is honoured manually after inflation, so the binding always wraps the item
    // root. Asking to attach requires a non-null parent.
    View root = inflater.inflate(R.layout.ludo_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is updated before every lookup. After a break it still holds the ID that
      // failed, which the code after the block turns into a readable name.
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // No lookup happens here: the container is the root view, cast once so it can be stored with
      // its layout type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.rank;
      MaterialButton rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_label;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Seven of the eight child fields came from ID lookups. The root appears twice, once as
      // rootView and once as container.
      return new LudoLeaderboardItemBinding((ConstraintLayout) rootView, clickableView, container,
          hint, icon, prize, rank, rankLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
