/*
 * Binds the header_progress_layout layout, a FrameLayout root wrapping one progress bar, to a
 * typed field. inflate creates the tree and passes its root to bind, which finds the progress bar
 * and throws if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class HeaderProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private HeaderProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this root rather than the parent; attaching
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProgressLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the id is used directly in both the search
    // and the error message.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      // Gives the full name, com.drarotor.pasaj:id/progress_bar, so the exception states what the
      // layout lacks.
      String missingId =
          rootView.getResources().getResourceName(R.id.progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new HeaderProgressLayoutBinding((FrameLayout) rootView, progressBar);
  }
}
