/*
 * Holds the views of the sending_post_layout card: a button, a clickable view, an icon, a message,
 * a circular progress bar, and the card itself. Both inflate overloads end in bind, which looks up
 * five children in order and throws on the first absent one; the card root is exposed twice,
 * through getRoot and the container field.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class SendingPostLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View clickableView;

  /**
   * Same object as rootView, not a separate child; bind assigns it from the root.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressBar progress;

  private SendingPostLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button, @NonNull View clickableView,
      @NonNull MaterialCardView container, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull CircularProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.clickableView = clickableView;
    this.container = container;
    this.icon = icon;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendingPostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendingPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself rather than the parent, which bind casts and reuses; attaching
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.sending_post_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendingPostLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run button, clickable view, icon, message, progress; example: if message is absent
      // after icon was found, id is left on message and progress is never searched.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // The root is taken as the container by cast, with no lookup or missing check; a root that
      // is not a MaterialCardView throws ClassCastException here, before icon is searched.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new SendingPostLayoutBinding((MaterialCardView) rootView, button, clickableView,
          container, icon, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
