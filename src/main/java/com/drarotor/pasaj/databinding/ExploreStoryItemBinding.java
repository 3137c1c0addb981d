/*
 * Binds the explore story item, a ConstraintLayout root with a circular avatar, a rounded-corner
 * preview image and a circular progress bar from the budiyev library. An instance comes only
 * through inflate or bind. bind checks avatar, preview and progress_bar in that order before it
 * calls the private constructor.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

public final class ExploreStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RoundedCornersImageView preview;

  /**
   * Typed as that library's CircularProgressBar, not android.widget.ProgressBar, so progress calls
   * go through the library's own API.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  private ExploreStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RoundedCornersImageView preview,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.preview = preview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.explore_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.preview;
      RoundedCornersImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The horizontal progress layout uses the same progress_bar id, but each bind searches only
      // its own rootView, so the two lookups never meet.
      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views.
      return new ExploreStoryItemBinding((ConstraintLayout) rootView, avatar, preview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
