/*
 * Gives typed access to the description item's views: a text, a hero image, and a permission
 * button with its rationale under a Layer. The inflate overloads create the tree and pass it to
 * bind. bind resolves each id in turn and either builds the binding or throws, naming the first
 * absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ContactsDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final MaterialButton permissionButton;

  /**
   * A ConstraintLayout Layer, a helper that can apply transforms and a background across the views
   * it references; it is bound by id like an ordinary view.
   */
  @NonNull
  public final Layer permissionContainer;

  @NonNull
  public final TextView permissionRationale;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private ContactsDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero,
      @NonNull MaterialButton permissionButton, @NonNull Layer permissionContainer,
      @NonNull TextView permissionRationale) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.permissionButton = permissionButton;
    this.permissionContainer = permissionContainer;
    this.permissionRationale = permissionRationale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params suit parent. A true
    // attachToParent with a null parent throws from addView, and the view is added before bind can
    // fail.
    View root = inflater.inflate(R.layout.contacts_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and each sets id first; the first absent id ends the block
    // with id still set to it.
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

      // The ConstraintLayout cast runs only after all five children are found; a root of another
      // class throws ClassCastException here.
      return new ContactsDescriptionItemBinding((ConstraintLayout) rootView, description, hero,
          permissionButton, permissionContainer, permissionRationale);
    }
    // Resolves the failing id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
