/*
 * Gives typed access to the views of the top_user_n_item layout, with the same seven children as
 * TopUser3ItemBinding. inflate creates the tree without attaching, optionally adds it to the
 * parent, then passes the root to bind. bind finds every child by id once and fails fast if any is
 * missing; after that the instance just holds those references.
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

public final class TopUserNItemBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a layout with any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final Layer container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  private TopUserNItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUserNItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUserNItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent is applied afterward by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.top_user_n_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUserNItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before every lookup, so it always names the view that caused the
    // break. The block returns the binding only when all seven lookups succeed.
    missingId: {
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

      return new TopUserNItemBinding((ConstraintLayout) rootView, avatar, badRank, container,
          divider, name, rank, score);
    }
    // For example, if the divider is absent, id still holds R.id.divider, and its resource name is
    // placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
