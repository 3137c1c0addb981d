/*
 * Binds pager_loading_item, giving typed access to a message text, a progress bar, a retry image
 * and the root layout. inflate hands the root to bind, which checks message_text, progress_bar and
 * retry_button in that order. bind throws a NullPointerException with the resource name of the
 * first one missing. progressLayout has no lookup of its own: it is the root view itself, so it
 * and getRoot() return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class PagerLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView retryButton;

  private PagerLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull ImageView retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, and attaching is done by the next step when
    // requested.
    View root = inflater.inflate(R.layout.pager_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLoadingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id lookup happens here because the root is reused as progressLayout. A root of another
      // type fails with ClassCastException instead of the missing-view message.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      // Finding progress_bar and message_text is not enough. A missing retry_button still leaves
      // the block with id set to R.id.retry_button.
      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // This casts the same root a second time, so rootView and progressLayout refer to one view.
      return new PagerLoadingItemBinding((ConstraintLayout) rootView, messageText, progressBar,
          progressLayout, retryButton);
    }
    // id holds whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
