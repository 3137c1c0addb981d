/*
 * Keeps references to the seven named views of an inflated top_club_n_item layout, one of them a
 * constraint Layer called container, so item code can skip lookups. inflate inflates the layout
 * and optionally adds the root to a parent before passing it to bind. bind matches each field to a
 * child by ID in a fixed order and throws at the first absent one, so every field of a returned
 * binding is set. The private constructor makes bind the only factory.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * A view binding class for the top_club_n_item layout.
 */
public final class TopClubNItemBinding implements ViewBinding {
  /**
   * The avatar of the club that's displayed as circle image view.
   */
  @NonNull
  public final CircleImageView avatar;
  /**
   * The bad rank image view.
   */
  @NonNull
  public final ImageView badRank;
  /**
   * The container layer.
   */
  @NonNull
  public final Layer container;
  /**
   * A view representing a divider.
   */
  @NonNull
  public final View divider;
  /**
   * The text view of the club's name.
   */
  @NonNull
  public final TextView name;
  /**
   * The text view of the club's rank.
   */
  @NonNull
  public final TextView rank;
  /**
   * The text view of the club's score.
   */
  @NonNull
  public final TextView score;

  /**
   * The root given to bind after casting to ConstraintLayout; roots of other types fail at that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only invoked by bind after all seven views have been found, so every field receives a non-null
   * view.
   */
  private TopClubNItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView badRank, @NonNull Layer container, @NonNull View divider,
      @NonNull TextView name, @NonNull TextView rank, @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badRank = badRank;
    this.container = container;
    this.divider = divider;
    this.name = name;
    this.rank = rank;
    this.score = score;
  }

  /**
   * Returns the stored root, which is the view to put on screen; the fields are children inside
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so it carries no layout params derived
   * from a parent.
   */
  @NonNull
  public static TopClubNItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopClubNItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater just for layout params and attachment is done separately
    // below; if attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.top_club_n_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopClubNItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated to each ID before its lookup, and a null view breaks out of the block, so the
    // code after the block can name the failure from id. The return inside runs only if nothing is
    // missing.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bad_rank;
      ImageView badRank = ViewBindings.findChildViewById(rootView, R.id.bad_rank);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.container;
      Layer container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, R.id.rank);
      if (rank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
        break missingId;
      }

      return new TopClubNItemBinding((ConstraintLayout) rootView, avatar, badRank, container, divider, name, rank, score);
    }
    // The ID is turned into its package:id/entry name; for example, a missing rank reports id/rank
    // at the end of the message. Only the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
