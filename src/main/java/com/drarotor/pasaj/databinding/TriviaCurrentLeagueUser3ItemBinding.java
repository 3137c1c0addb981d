/*
 * Binds the trivia_current_league_user_3_item layout: a ConstraintLayout row holding avatar,
 * bad-rank image, a Layer called container, a divider, and name, rank and score TextViews. inflate
 * creates the view tree and hands it to bind. bind finds the seven children by id in a fixed order
 * and fails with a NullPointerException naming the first one missing. Its fields and lookup order
 * match the user 2 binding in this document; only the inflated layout differs.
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

public final class TriviaCurrentLeagueUser3ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final Layer container;

  /**
   * Any view type is accepted under R.id.divider because the field is declared as View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  private TriviaCurrentLeagueUser3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badRank, @NonNull Layer container,
      @NonNull View divider, @NonNull TextView name, @NonNull TextView rank,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badRank = badRank;
    this.container = container;
    this.divider = divider;
    this.name = name;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCurrentLeagueUser3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCurrentLeagueUser3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation; attaching is left to the explicit
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.trivia_current_league_user_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCurrentLeagueUser3ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run avatar, bad_rank, container, divider, name, rank, score. Because id is updated
      // before each lookup, the break leaves it pointing at the first absent child; for example, a
      // layout missing only score ends with id equal to R.id.score.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bad_rank;
      ImageView badRank = ViewBindings.findChildViewById(rootView, id);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.container;
      Layer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      // A found view that is not a TextView throws ClassCastException at this assignment instead
      // of reaching the missing-view message.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Every child is non-null at this point; the root cast comes last, so a non-ConstraintLayout
      // root fails with ClassCastException only after all lookups pass.
      return new TriviaCurrentLeagueUser3ItemBinding((ConstraintLayout) rootView, avatar, badRank,
          container, divider, name, rank, score);
    }
    // getResourceName gives the full resource name of the missing id, so the message reads Missing
    // required view with ID: followed by a name ending in id/ and the child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
