/*
 * Gives typed access to the contacts header views. They are the same five ids as the description
 * item plus a switch row: the switch, a separate clickable view, a Group, and a title and
 * description. bind resolves all ten children by id and throws on the first one absent; the
 * inflate overloads feed the new tree into bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class ContactsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final Layer permissionContainer;

  @NonNull
  public final TextView permissionRationale;

  /**
   * Declared as ThemedSwitch, so the layout's toggle id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ThemedSwitch toggle;

  /**
   * Held as a plain View, so any view class under this id passes the assignment in bind.
   */
  @NonNull
  public final View toggleClickableView;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references in the layout, so
   * those views can be shown or hidden together.
   */
  @NonNull
  public final Group toggleContainer;

  @NonNull
  public final TextView toggleDescription;

  @NonNull
  public final TextView toggleTitle;

  /**
   * Receives each view already checked for null by bind; the fields are final, so a binding never
   * points at a different tree.
   */
  private ContactsHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero,
      @NonNull MaterialButton permissionButton, @NonNull Layer permissionContainer,
      @NonNull TextView permissionRationale, @NonNull ThemedSwitch toggle,
      @NonNull View toggleClickableView, @NonNull Group toggleContainer,
      @NonNull TextView toggleDescription, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.permissionButton = permissionButton;
    this.permissionContainer = permissionContainer;
    this.permissionRationale = permissionRationale;
    this.toggle = toggle;
    this.toggleClickableView = toggleClickableView;
    this.toggleContainer = toggleContainer;
    this.toggleDescription = toggleDescription;
    this.toggleTitle = toggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. When attachToParent is true, parent must be
    // non-null, and adding happens before bind, so a failing lookup leaves the root attached.
    View root = inflater.inflate(R.layout.contacts_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the failing id for the message; when
    // several views are missing, only the first in this order is named.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.permission_button;
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_container;
      Layer permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.permission_rationale;
      TextView permissionRationale = ViewBindings.findChildViewById(rootView, id);
      if (permissionRationale == null) {
        break missingId;
      }

      id = R.id.toggle;
      // A view found under this id but of another class throws ClassCastException on assignment,
      // not the missing-view exception.
      ThemedSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toggle_clickable_view;
      View toggleClickableView = ViewBindings.findChildViewById(rootView, id);
      if (toggleClickableView == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      Group toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.toggle_description;
      TextView toggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (toggleDescription == null) {
        break missingId;
      }

      id = R.id.toggle_title;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed.
      return new ContactsHeaderItemBinding((ConstraintLayout) rootView, description, hero,
          permissionButton, permissionContainer, permissionRationale, toggle, toggleClickableView,
          toggleContainer, toggleDescription, toggleTitle);
    }
    // getResourceName gives the id in package:type/entry form, for example ending in
    // id/toggle_title if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
