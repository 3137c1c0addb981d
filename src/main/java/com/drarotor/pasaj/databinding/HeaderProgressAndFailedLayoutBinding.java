/*
 * Binds the views of the header_progress_and_failed_layout layout to typed final fields. The
 * layout combines a progress bar with a failed-network section that has an error text and a retry
 * text. The inflate overloads inflate the layout, optionally attach it, and delegate to bind. bind
 * finds four children under the FrameLayout root in a fixed order and throws naming the first one
 * absent.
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

public final class HeaderProgressAndFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorConnectTextView;

  /**
   * The failed-network section, held separately so callers can show or hide it as one unit apart
   * from progressBar.
   */
  @NonNull
  public final LinearLayout failedNetworkHeaderLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retryTextView;

  private HeaderProgressAndFailedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorConnectTextView,
      @NonNull LinearLayout failedNetworkHeaderLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.errorConnectTextView = errorConnectTextView;
    this.failedNetworkHeaderLayout = failedNetworkHeaderLayout;
    this.progressBar = progressBar;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProgressAndFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give the root only the layout params declared in its own
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProgressAndFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the inflated FrameLayout, not the parent;
    // attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.header_progress_and_failed_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProgressAndFailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each break skips the return with id still set to the failed lookup. With several views
    // missing, the one earliest in this order is reported.
    missingId: {
      id = R.id.error_connect_text_view;
      TextView errorConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectTextView == null) {
        break missingId;
      }

      id = R.id.failed_network_header_layout;
      LinearLayout failedNetworkHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedNetworkHeaderLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once all four
      // lookups pass.
      return new HeaderProgressAndFailedLayoutBinding((FrameLayout) rootView, errorConnectTextView,
          failedNetworkHeaderLayout, progressBar, retryTextView);
    }
    // Only reached through a break. It resolves the id to a name such as
    // com.drarotor.pasaj:id/progress_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
