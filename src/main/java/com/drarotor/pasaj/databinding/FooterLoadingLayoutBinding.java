/*
 * Binds the list-footer loading layout, a FrameLayout root with a bottom progress bar, a
 * failed-footer LinearLayout, an error-connection TextView and a retry TextView. The inflate
 * overloads inflate the layout and call bind. bind resolves the four views by ID in a fixed order
 * and builds the binding only if all exist. Otherwise it throws a NullPointerException naming the
 * missing ID. The fields are final and set once in the private constructor, so a binding always
 * refers to the single view tree it was built from.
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

public final class FooterLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView errorConnectTextView;

  @NonNull
  public final LinearLayout failedFooterLayout;

  @NonNull
  public final TextView retryTextView;

  private FooterLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull TextView errorConnectTextView,
      @NonNull LinearLayout failedFooterLayout, @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.errorConnectTextView = errorConnectTextView;
    this.failedFooterLayout = failedFooterLayout;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A true attachToParent is handled by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order bottom progress bar, error text, failed footer, retry text. The
    // first null breaks out and skips the rest.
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

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new FooterLoadingLayoutBinding((FrameLayout) rootView, bottomProgressBar,
          errorConnectTextView, failedFooterLayout, retryTextView);
    }
    // A missing retry view, for example, gives the message "Missing required view with ID:
    // com.drarotor.pasaj:id/retry_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
