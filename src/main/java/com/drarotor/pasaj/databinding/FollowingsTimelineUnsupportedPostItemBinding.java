/*
 * Binds the unsupported-post item layout, giving typed access to its button and message TextViews
 * and its texture ImageView under a ConstraintLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the three children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FollowingsTimelineUnsupportedPostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView texture;

  private FollowingsTimelineUnsupportedPostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull TextView message, @NonNull ImageView texture) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.texture = texture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineUnsupportedPostItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineUnsupportedPostItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.followings_timeline_unsupported_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineUnsupportedPostItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // id always holds the ID of the lookup that just ran, so the message built after this block
    // names the exact view that was missing.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.texture;
      ImageView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      return new FollowingsTimelineUnsupportedPostItemBinding((ConstraintLayout) rootView, button,
          message, texture);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" name, so a missing texture
    // yields "Missing required view with ID: com.drarotor.pasaj:id/texture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
