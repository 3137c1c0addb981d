/*
 * Binds the footer layout that combines loading and failure views with an empty-list state. Under
 * a FrameLayout root it holds a bottom progress bar, a failed-footer LinearLayout with error and
 * retry TextViews, a RelativeLayout empty-list container, a header LinearLayout, an image and
 * title and message TextViews. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves all nine children by ID before constructing the binding, so a successfully built
 * instance never has an unset field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FooterMessageEmptyLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final RelativeLayout emptyListContainer;

  @NonNull
  public final TextView errorConnectTextView;

  @NonNull
  public final LinearLayout failedFooterLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final TextView titleText;

  private FooterMessageEmptyLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull RelativeLayout emptyListContainer,
      @NonNull TextView errorConnectTextView, @NonNull LinearLayout failedFooterLayout,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imageView,
      @NonNull TextView messageText, @NonNull TextView retryTextView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.emptyListContainer = emptyListContainer;
    this.errorConnectTextView = errorConnectTextView;
    this.failedFooterLayout = failedFooterLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.messageText = messageText;
    this.retryTextView = retryTextView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMessageEmptyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMessageEmptyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to resolve layout parameters. Whether the view joins
    // parent is decided by the attachToParent check below.
    View root = inflater.inflate(R.layout.footer_message_empty_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMessageEmptyLoadingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Nine lookups run in a fixed order, and the first null ends them. If header_layout were
    // missing, the first four lookups would succeed and the break would leave id at
    // R.id.header_layout. The image, message, retry and title lookups would never run, and the
    // error would name header_layout.
    missingId: {
      id = R.id.bottom_progress_bar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.empty_list_container;
      RelativeLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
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

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast throws a ClassCastException if
      // the root is not a FrameLayout.
      return new FooterMessageEmptyLoadingLayoutBinding((FrameLayout) rootView, bottomProgressBar,
          emptyListContainer, errorConnectTextView, failedFooterLayout, headerLayout, imageView,
          messageText, retryTextView, titleText);
    }
    // The numeric ID is converted to its resource name so the exception reads as a layout ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
