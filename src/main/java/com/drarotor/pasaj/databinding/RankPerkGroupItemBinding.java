/*
 * Binds the rank perk group item layout: a ConstraintLayout root holding a background view, a
 * SingleTouchRecyclerView for perks and a title TextView. inflate inflates the layout and passes
 * its root to bind, which resolves each child by id and throws if any is missing, so the fields
 * are never null once built.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class RankPerkGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final SingleTouchRecyclerView perks;

  @NonNull
  public final TextView title;

  private RankPerkGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull SingleTouchRecyclerView perks, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.perks = perks;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankPerkGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankPerkGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching,
    // when asked, is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_perk_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankPerkGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it at the first missing view in
    // the order background, perks, title.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.perks;
      SingleTouchRecyclerView perks = ViewBindings.findChildViewById(rootView, id);
      if (perks == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RankPerkGroupItemBinding((ConstraintLayout) rootView, background, perks, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
