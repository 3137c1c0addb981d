/*
 * Binds the footer loading layout, a FrameLayout root wrapping a single ProgressBar. The inflate
 * overloads load the layout and call bind, which finds the progress bar by id and builds the
 * binding. If the progress bar is absent, bind instead throws a NullPointerException carrying the
 * id's resource name.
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

public final class MessagingFooterLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  private MessagingFooterLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingFooterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingFooterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this layout's root; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.messaging_footer_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingFooterLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_progress_bar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MessagingFooterLoadingLayoutBinding((FrameLayout) rootView, bottomProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
