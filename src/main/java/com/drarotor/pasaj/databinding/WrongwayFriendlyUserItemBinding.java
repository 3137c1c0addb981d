/*
 * Gives typed access to nine views of one inflated layout rooted at a LinearLayout: images for
 * avatar, decoration and selection, name and username texts, ally and opponent role texts, the
 * avatarSlot frame and the roleSlot container. Both inflate overloads end in bind, which finds
 * each child by id and throws on the first one that is absent, so an instance exists only when all
 * nine were found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class WrongwayFriendlyUserItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the very view handed to bind, not a parent of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarSlot;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView roleAlly;

  @NonNull
  public final TextView roleOpponent;

  @NonNull
  public final LinearLayout roleSlot;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final TextView username;

  private WrongwayFriendlyUserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout avatarSlot, @NonNull ImageView imageDecoration, @NonNull TextView name,
      @NonNull TextView roleAlly, @NonNull TextView roleOpponent, @NonNull LinearLayout roleSlot,
      @NonNull ImageView selectedIndicator, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarSlot = avatarSlot;
    this.imageDecoration = imageDecoration;
    this.name = name;
    this.roleAlly = roleAlly;
    this.roleOpponent = roleOpponent;
    this.roleSlot = roleSlot;
    this.selectedIndicator = selectedIndicator;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container, and the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and bind receives
    // the layout's own root. Attaching is done by hand afterwards and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wrongway_friendly_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayFriendlyUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id holding the first missing view,
    // checked in order from avatar to username. findChildViewById searches beneath rootView, not
    // rootView itself.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_slot;
      FrameLayout avatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (avatarSlot == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role_ally;
      TextView roleAlly = ViewBindings.findChildViewById(rootView, id);
      if (roleAlly == null) {
        break missingId;
      }

      id = R.id.role_opponent;
      TextView roleOpponent = ViewBindings.findChildViewById(rootView, id);
      if (roleOpponent == null) {
        break missingId;
      }

      id = R.id.role_slot;
      LinearLayout roleSlot = ViewBindings.findChildViewById(rootView, id);
      if (roleSlot == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new WrongwayFriendlyUserItemBinding((LinearLayout) rootView, avatar, avatarSlot,
          imageDecoration, name, roleAlly, roleOpponent, roleSlot, selectedIndicator, username);
    }
    // Reached only by a break. For example, if only the username view is absent, the eight earlier
    // lookups pass and the message ends with username's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
