/*
 * Gives typed access to one invite-contact row: a RelativeLayout root holding a checkbox, a
 * circular image and two text views. The inflate overloads create the row and pass its root to
 * bind. bind checks the four required ids in order and builds the binding only when all are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class InviteContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView titleText;

  private InviteContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView detailText,
      @NonNull CircleImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.detailText = detailText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root gets no layout params from its XML attributes
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens separately below. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.invite_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if check_box is present but detail_text is not,
    // id is left as R.id.detail_text and image_view is never searched.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.image_view;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded. A root of any other
      // class throws ClassCastException here, not the missing-view exception.
      return new InviteContactItemBinding((RelativeLayout) rootView, checkBox, detailText,
          imageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
