/*
 * Binds the footer layout that shows loading progress, a message and a failure row with error and
 * retry TextViews, all under a FrameLayout root. The inflate overloads inflate the layout and
 * delegate to bind, which can also wrap an already inflated view. bind finds the five children by
 * ID in a fixed order. The first one it cannot find stops the search and produces a
 * NullPointerException naming that ID.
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

public final class FooterMessageLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView errorConnectTextView;

  @NonNull
  public final LinearLayout failedFooterLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView retryTextView;

  private FooterMessageLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull TextView errorConnectTextView,
      @NonNull LinearLayout failedFooterLayout, @NonNull TextView messageText,
      @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.errorConnectTextView = errorConnectTextView;
    this.failedFooterLayout = failedFooterLayout;
    this.messageText = messageText;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMessageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached. The caller is responsible for placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMessageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from the
    // container. The explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.footer_message_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMessageLoadingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for every failed lookup. A break always lands on the
    // error code with id naming the view that was not found.
    missingId: {
      id = R.id.bottom_progress_bar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.error_connect_text_view;
      TextView errorConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectTextView == null) {
        break missingId;
      }

      id = R.id.failed_footer_layout;
      LinearLayout failedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedFooterLayout == null) {
        break missingId;
      }

      // This is the only lookup that distinguishes this binding from the plain loading footer,
      // which binds the other four IDs.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new FooterMessageLoadingLayoutBinding((FrameLayout) rootView, bottomProgressBar,
          errorConnectTextView, failedFooterLayout, messageText, retryTextView);
    }
    // A missing message view yields "Missing required view with ID:
    // com.drarotor.pasaj:id/message_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
