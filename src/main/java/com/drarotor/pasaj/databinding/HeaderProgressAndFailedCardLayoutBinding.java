/*
 * Binds the views of the header_progress_and_failed_card_layout layout, a card holding a progress
 * bar, an icon, a message and a retry control, to typed final fields. inflate inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind treats the root card as the
 * loading container and finds five child views beneath it. It throws naming the first missing one,
 * or returns a binding holding all of them.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class HeaderProgressAndFailedCardLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, so callers can style the card through either this field or
   * getRoot.
   */
  @NonNull
  public final MaterialCardView loadingContainer;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final View retryClickableView;

  private HeaderProgressAndFailedCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView loadingContainer, @NonNull ImageView loadingIcon,
      @NonNull TextView loadingMessage, @NonNull CircularProgressBar progress,
      @NonNull TextView retryButton, @NonNull View retryClickableView) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
    this.loadingMessage = loadingMessage;
    this.progress = progress;
    this.retryButton = retryButton;
    this.retryClickableView = retryClickableView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProgressAndFailedCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProgressAndFailedCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, because inflating with attachToRoot true would
    // return the parent rather than the card that bind casts.
    View root = inflater.inflate(R.layout.header_progress_and_failed_card_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProgressAndFailedCardLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the loading container.
    MaterialCardView loadingContainer = (MaterialCardView) rootView;

    // The cast above runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException before any missing-view error can occur. findChildViewById searches below
    // the root, which is why the container is not looked up by id.
    int id;
    // A break lands after this block with id set to the view that failed. The first missing view
    // in this order is the one reported.
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_clickable_view;
      View retryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (retryClickableView == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so rootView and loadingContainer
      // are one view.
      return new HeaderProgressAndFailedCardLayoutBinding((MaterialCardView) rootView,
          loadingContainer, loadingIcon, loadingMessage, progress, retryButton, retryClickableView);
    }
    // Only reached through a break. It names the failing view, e.g.
    // com.drarotor.pasaj:id/retry_button, in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
