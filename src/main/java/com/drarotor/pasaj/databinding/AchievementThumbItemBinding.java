/*
 * Binds the achievement_thumb_item layout: a constraint layout root holding an icon, a rank text
 * and a rank background view. inflate inflates without attaching, adds the root to the parent when
 * asked, then calls bind. bind looks up icon, rank and rank_bg in that order and throws naming the
 * first one missing. The pictureContainer field is simply the root.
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

import com.drarotor.pasaj.R;

public final class AchievementThumbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout pictureContainer;

  @NonNull
  public final TextView rank;

  /**
   * A plain View found by the rank_bg id.
   */
  @NonNull
  public final View rankBg;

  private AchievementThumbItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout pictureContainer, @NonNull TextView rank, @NonNull View rankBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.pictureContainer = pictureContainer;
    this.rank = rank;
    this.rankBg = rankBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent still gives the root layout params from that parent.
    View root = inflater.inflate(R.layout.achievement_thumb_item, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementThumbItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id reported in the exception.
    int id;
    // A break leaves the block for the throw; falling through to the end means every child was
    // found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Not looked up by id, so it is never the missing view. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout pictureContainer = (ConstraintLayout) rootView;

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_bg;
      View rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      return new AchievementThumbItemBinding((ConstraintLayout) rootView, icon, pictureContainer,
          rank, rankBg);
    }
    // The message carries the resource name of the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
