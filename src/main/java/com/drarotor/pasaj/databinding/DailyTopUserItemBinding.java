/*
 * Holds direct references to the eleven views of the daily_top_user_item layout under a
 * ConstraintLayout root, so callers read them as fields instead of searching the view tree.
 * Creation flows one way: either inflate overload turns the layout into views and hands the root
 * to bind. bind looks up each child by id and only then calls the private constructor. Because
 * every lookup must succeed first, a built binding holds no null field, and one absent id makes
 * bind throw instead.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class DailyTopUserItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout avatarSlot;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final Layer container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  /**
   * Private, so bind is the only place an instance is made; it stores the views as given, relying
   * on the null checks bind has already done.
   */
  private DailyTopUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull FrameLayout avatarSlot, @NonNull ImageView badRank, @NonNull Layer container,
      @NonNull View divider, @NonNull ImageView imageDecoration, @NonNull TextView name,
      @NonNull TextView position, @NonNull ImageView positionImage, @NonNull TextView rank,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarSlot = avatarSlot;
    this.badRank = badRank;
    this.container = container;
    this.divider = divider;
    this.imageDecoration = imageDecoration;
    this.name = name;
    this.position = position;
    this.positionImage = positionImage;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTopUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build LayoutParams
    // from, so they take effect only once a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTopUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself rather than the parent;
    // the parent still supplies matching LayoutParams, and attaching is done by hand below when
    // asked.
    View root = inflater.inflate(R.layout.daily_top_user_item, parent, false);
    if (attachToParent) {
      // Added only after inflation, so bind below receives the item root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTopUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it; a
    // successful pass cannot fall through, because the block ends in a return.
    missingId: {
      // Lookups run in this fixed order and only the first gap is reported: if both avatar and
      // bad_rank were absent, id would still hold R.id.avatar when the block is left, so the
      // message names avatar.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_slot;
      FrameLayout avatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (avatarSlot == null) {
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

      id = R.id.image_decoration;
      ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_image;
      ImageView positionImage = ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new DailyTopUserItemBinding((ConstraintLayout) rootView, avatar, avatarSlot, badRank,
          container, divider, imageDecoration, name, position, positionImage, rank, score);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // score view yields a message ending in id/score rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
