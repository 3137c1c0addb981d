/*
 * Binds the explore horizontal progress layout, a ConstraintLayout root holding a progress bar and
 * a retry image, to typed public fields. Callers get an instance from either inflate overload,
 * which both end in bind, or by calling bind on a view already inflated from this layout. bind
 * resolves every child before it constructs the binding, so a returned binding never holds a null
 * view. The root is also exposed as progressLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ExploreHorizontalProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView retryButton;

  private ExploreHorizontalProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull ImageView retryButton) {
    this.rootView = rootView;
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
  public static ExploreHorizontalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreHorizontalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is passed as false so the parent only supplies layout params; the root is added
    // below instead, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.explore_horizontal_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreHorizontalProgressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root's own view is bound by a
      // cast; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ExploreHorizontalProgressLayoutBinding((ConstraintLayout) rootView, progressBar,
          progressLayout, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
