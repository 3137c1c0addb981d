/*
 * Binds the video view item layout, a RelativeLayout root with a cover image, a
 * CircularProgressBar and an ExoPlayer PlayerView. Inflation feeds bind, which looks up cover,
 * progress and video in that order. It either constructs the binding with all three or throws a
 * NullPointerException naming the first id it failed to find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.drarotor.pasaj.R;

public final class MediaViewVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final PlayerView video;

  private MediaViewVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull CircularProgressBar progress, @NonNull PlayerView video) {
    this.rootView = rootView;
    this.cover = cover;
    this.progress = progress;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload called with a null parent and false, so the root is
    // neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here so the call returns the inflated root; attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.media_view_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new MediaViewVideoItemBinding((RelativeLayout) rootView, cover, progress, video);
    }
    // Resolves the failed id to its name; for example, a layout lacking the player view reports
    // "Missing required view with ID: com.drarotor.pasaj:id/video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
