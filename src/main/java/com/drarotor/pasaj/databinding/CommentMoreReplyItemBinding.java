/*
 * Binds the comment_more_reply_item layout, which has a button and a progress bar inside a
 * ConstraintLayout root. inflate creates the item, optionally attaches it, and passes the root to
 * bind. bind requires the button and progress IDs. It takes progressLayout from the root itself
 * instead of looking it up, so progressLayout and getRoot return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class CommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the root view, not a separate child. Changes made through this field, such as
   * visibility or padding, apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  private CommentMoreReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMoreReplyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no ID lookup: progressLayout is the root view itself, cast to ConstraintLayout.
      // Because of this cast, a root of any other type throws ClassCastException before the
      // constructor runs.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      // Passes the same object twice, once as rootView and once as progressLayout.
      return new CommentMoreReplyItemBinding((ConstraintLayout) rootView, button, progress,
          progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
