/*
 * Gives typed access to the user row of the profile options list: avatar, detail text, edit button
 * and title. inflate builds the row from its layout and hands the root to bind. bind can also wrap
 * a row inflated elsewhere. bind either returns a binding whose four fields are all non-null, or
 * throws a NullPointerException naming the first child it could not find.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ProfileOptionsUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final FloatingActionButton edit;

  @NonNull
  public final TextView title;

  private ProfileOptionsUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView detail,
      @NonNull FloatingActionButton edit, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.edit = edit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOptionsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation; adding it to the parent
    // happens separately, so a null parent is only acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.profile_options_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionsUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the fixed order avatar, detail, edit, title, and that order decides which id
    // is reported. If both edit and title are absent, the exception names edit, because the block
    // exits on the first null.
    missingId: {
      id = R.id.avatar;
      // The result type comes from this assignment, so a view with this id that is not a
      // CircleImageView fails with ClassCastException rather than a null.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.edit;
      FloatingActionButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a ConstraintLayout or
      // the cast throws.
      return new ProfileOptionsUserItemBinding((ConstraintLayout) rootView, avatar, detail, edit,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
