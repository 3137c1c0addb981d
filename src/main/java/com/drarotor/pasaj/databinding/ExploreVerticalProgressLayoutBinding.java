/*
 * Binds the explore vertical progress layout: a FrameLayout root with a bottom progress bar, a
 * LinearLayout retry area, and two text views for the connection error and the retry prompt. The
 * root doubles as bottomProgressLayout, so that field and getRoot return the same object. Both
 * inflate overloads end in bind, which resolves the four children in order and throws with the
 * first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ExploreVerticalProgressLayoutBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as bottomProgressLayout; it stays private and is exposed through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final FrameLayout bottomProgressLayout;

  @NonNull
  public final LinearLayout bottomRetryLayout;

  @NonNull
  public final TextView errorConnectTextView;

  @NonNull
  public final TextView retryTextView;

  private ExploreVerticalProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull FrameLayout bottomProgressLayout,
      @NonNull LinearLayout bottomRetryLayout, @NonNull TextView errorConnectTextView,
      @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.bottomProgressLayout = bottomProgressLayout;
    this.bottomRetryLayout = bottomRetryLayout;
    this.errorConnectTextView = errorConnectTextView;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreVerticalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreVerticalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the root to the parent; the addView call below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.explore_vertical_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreVerticalProgressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_progress_bar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      // The root's id is not looked up because findChildViewById checks only descendants; the cast
      // throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout bottomProgressLayout = (FrameLayout) rootView;

      id = R.id.bottom_retry_layout;
      LinearLayout bottomRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRetryLayout == null) {
        break missingId;
      }

      id = R.id.error_connect_text_view;
      TextView errorConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectTextView == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      return new ExploreVerticalProgressLayoutBinding((FrameLayout) rootView, bottomProgressBar,
          bottomProgressLayout, bottomRetryLayout, errorConnectTextView, retryTextView);
    }
    // Example: if bottom_retry_layout is missing, id holds R.id.bottom_retry_layout, because the
    // cast on the step before it never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
