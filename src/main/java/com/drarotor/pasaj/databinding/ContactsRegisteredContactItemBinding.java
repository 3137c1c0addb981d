/*
 * Holds direct references to the views of a registered-contact row: the root ConstraintLayout, a
 * CircleImageView avatar and three TextViews for title, detail and last-seen. inflate builds the
 * view tree and passes its root to bind, or callers pass an existing tree to bind directly. bind
 * finds each child by id and builds the holder only when all four are present.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ContactsRegisteredContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final TextView title;

  private ContactsRegisteredContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView detail, @NonNull TextView lastSeen,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.lastSeen = lastSeen;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsRegisteredContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsRegisteredContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root while attachToRoot false keeps it
    // detached; it is added only when attachToParent is true, which then needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.contacts_registered_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsRegisteredContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order and the first miss breaks out with id still set to
    // it; with avatar and detail found but last_seen absent, the exception names last_seen and
    // title is never searched.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.last_seen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all four children were found.
      return new ContactsRegisteredContactItemBinding((ConstraintLayout) rootView, avatar, detail,
          lastSeen, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
