/*
 * Binds trivia_leaderboard_item: a FrameLayout root with a plain View clickableView, a CardView
 * container, an ImageView icon and three TextViews (hint, rank, title). inflate creates the tree
 * and bind resolves the six IDs in order. Either every field is filled or bind throws with the
 * first missing ID's resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget may sit under R.id.clickable_view.
   */
  @NonNull
  public final View clickableView;

  /**
   * The view under R.id.container must be a CardView; a mismatch fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after all six lookups returned views.
   */
  private TriviaLeaderboardItemBinding(@NonNull FrameLayout rootView, @NonNull View clickableView, @NonNull CardView container, @NonNull TextView hint, @NonNull ImageView icon, @NonNull TextView rank, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.hint = hint;
    this.icon = icon;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.trivia_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaLeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order: clickable_view, container, hint, icon, rank, title. The first null lookup decides
      // the reported ID.
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // Example: if rank is absent but everything before it exists, id is R.id.rank at the break,
      // and title is never looked up.
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new TriviaLeaderboardItemBinding((FrameLayout) rootView, clickableView, container, hint, icon, rank, title);
    }
    // The failed ID's package-qualified resource name is appended to the fixed prefix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
