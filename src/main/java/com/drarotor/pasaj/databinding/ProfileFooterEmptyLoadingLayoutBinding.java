/*
 * Binds a footer layout under a FrameLayout root that holds a progress bar, an image, error and
 * retry texts and several LinearLayout containers. inflate produces the view and calls bind, which
 * fetches eight children by ID in a fixed order. Any single absent child aborts the whole binding
 * with a NullPointerException naming it, so a returned binding never has an unset field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ProfileFooterEmptyLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final TextView errorConnectTextView;

  @NonNull
  public final LinearLayout failedFooterLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout reputationButton;

  @NonNull
  public final LinearLayout reputationContainer;

  @NonNull
  public final TextView retryTextView;

  private ProfileFooterEmptyLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull LinearLayout emptyListContainer,
      @NonNull TextView errorConnectTextView, @NonNull LinearLayout failedFooterLayout,
      @NonNull ImageView image, @NonNull LinearLayout reputationButton,
      @NonNull LinearLayout reputationContainer, @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.emptyListContainer = emptyListContainer;
    this.errorConnectTextView = errorConnectTextView;
    this.failedFooterLayout = failedFooterLayout;
    this.image = image;
    this.reputationButton = reputationButton;
    this.reputationContainer = reputationContainer;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFooterEmptyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFooterEmptyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_footer_empty_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFooterEmptyLoadingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, which is what the error path reads after a
    // break.
    int id;
    missingId: {
      // Lookups run in the order of the constructor arguments; for example, if both image and
      // retryTextView are missing, the break happens at image, the error names image, and
      // retryTextView is never checked.
      id = R.id.bottom_progress_bar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.empty_list_container;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reputation_button;
      LinearLayout reputationButton = ViewBindings.findChildViewById(rootView, id);
      if (reputationButton == null) {
        break missingId;
      }

      id = R.id.reputation_container;
      LinearLayout reputationContainer = ViewBindings.findChildViewById(rootView, id);
      if (reputationContainer == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a root of another type is only caught after all
      // eight children were found.
      return new ProfileFooterEmptyLoadingLayoutBinding((FrameLayout) rootView, bottomProgressBar,
          emptyListContainer, errorConnectTextView, failedFooterLayout, image, reputationButton,
          reputationContainer, retryTextView);
    }
    // Because the lookup stops at the first null, only one missing ID is reported even when
    // several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
