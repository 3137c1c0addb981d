/*
 * Binds the notification_circular_progressbar layout, a FrameLayout root holding a progress bar,
 * two text views and a LinearLayout. inflate builds the tree and hands it to bind. bind requires
 * all four children, looks them up by ID in a fixed order, and throws an exception naming the
 * first one it cannot find. The fields are final, so a binding stays tied to the tree it was built
 * from.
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

public final class NotificationCircularProgressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name keeps the exact spelling of its layout ID, R.id.CircularProgressBar, including
   * the leading capital.
   */
  @NonNull
  public final ProgressBar CircularProgressBar;

  @NonNull
  public final TextView errorConnectTextView;

  /**
   * Typed as LinearLayout, so the layout must declare notif_failed_network_header_layout with that
   * type or a compatible subclass.
   */
  @NonNull
  public final LinearLayout notifFailedNetworkHeaderLayout;

  @NonNull
  public final TextView retryTextView;

  private NotificationCircularProgressbarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar CircularProgressBar, @NonNull TextView errorConnectTextView,
      @NonNull LinearLayout notifFailedNetworkHeaderLayout, @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.CircularProgressBar = CircularProgressBar;
    this.errorConnectTextView = errorConnectTextView;
    this.notifFailedNetworkHeaderLayout = notifFailedNetworkHeaderLayout;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCircularProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCircularProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-param generation, and attachment is handled below.
    View root = inflater.inflate(R.layout.notification_circular_progressbar, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCircularProgressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is CircularProgressBar, error_connect_text_view, notif_failed_network_header_layout,
    // retry_text_view. If the header layout and retry text are both absent, only the header layout
    // is reported.
    missingId: {
      id = R.id.CircularProgressBar;
      ProgressBar CircularProgressBar = ViewBindings.findChildViewById(rootView, R.id.CircularProgressBar);
      if (CircularProgressBar == null) {
        break missingId;
      }

      id = R.id.error_connect_text_view;
      TextView errorConnectTextView = ViewBindings.findChildViewById(rootView, R.id.error_connect_text_view);
      if (errorConnectTextView == null) {
        break missingId;
      }

      id = R.id.notif_failed_network_header_layout;
      LinearLayout notifFailedNetworkHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.notif_failed_network_header_layout);
      if (notifFailedNetworkHeaderLayout == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, R.id.retry_text_view);
      if (retryTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new NotificationCircularProgressbarBinding((FrameLayout) rootView,
          CircularProgressBar, errorConnectTextView, notifFailedNetworkHeaderLayout, retryTextView);
    }
    // Looks up the readable resource name of the failed ID, so the exception identifies it by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
