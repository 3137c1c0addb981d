/*
 * Keeps typed references to the views of a follow-request item: avatar, cover image and its
 * container, name and username texts, an accept control with its text, and a hide button. Both
 * inflate overloads finish in bind. bind finds nine children below the RelativeLayout root in a
 * fixed order and stops at the first missing one, turning it into a NullPointerException that
 * carries its resource name. When all are present, the root is cast and every view goes into a
 * final field, so each binding is tied to one inflated item.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public final class NotificationsFollowRequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * acceptButton is typed as LinearLayout, so only View and ViewGroup methods such as click
   * listeners are available on it, not Button methods.
   */
  @NonNull
  public final LinearLayout acceptButton;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A child with its own id, distinct from rootView. Both are RelativeLayouts, so the two must not
   * be swapped.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AspectRatioImageView cover;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView username;

  private NotificationsFollowRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptButton, @NonNull TextView acceptText,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout container,
      @NonNull AspectRatioImageView cover, @NonNull RelativeLayout coverContainer,
      @NonNull ImageButton hideButton, @NonNull TextView name, @NonNull TextView username) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptText = acceptText;
    this.avatar = avatar;
    this.container = container;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.hideButton = hideButton;
    this.name = name;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFollowRequestItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller; the root's layout_ attributes
    // are ignored in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFollowRequestItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false keeps the returned view the inflated root that bind needs. The parent argument
    // still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.notifications_follow_request_item, parent, false);
    // Manual attachment requires a non-null parent when this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFollowRequestItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      LinearLayout acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_text;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // R.id.container is also used in the description item layout, where it is a Group. The
      // search is limited to this root, so each binding gets the view from its own layout.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      // The result type comes from the variable. A view with this id that is not an
      // AspectRatioImageView throws ClassCastException here instead of being reported as missing.
      AspectRatioImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.hide_button;
      ImageButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported even
      // if the root type is wrong.
      return new NotificationsFollowRequestItemBinding((RelativeLayout) rootView, acceptButton,
          acceptText, avatar, container, cover, coverContainer, hideButton, name, username);
    }
    // For example, if every view up to hide_button is found but name is absent, id equals
    // R.id.name when the block is left, so the message names name, not username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
