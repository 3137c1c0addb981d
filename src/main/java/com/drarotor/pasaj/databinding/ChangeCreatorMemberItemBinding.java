/*
 * Connects the change_creator_member_item layout to typed references to seven views under a
 * RelativeLayout root, including the app's CircleImageView. inflate creates the tree and passes
 * its root to bind. bind checks each ID in turn and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing view. Every public field
 * is therefore non-null on any binding that is returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ChangeCreatorMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleText;

  private ChangeCreatorMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView detailText,
      @NonNull CircleImageView imageView, @NonNull TextView roleText, @NonNull View separator,
      @NonNull LinearLayout textContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.detailText = detailText;
    this.imageView = imageView;
    this.roleText = roleText;
    this.separator = separator;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCreatorMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCreatorMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's root, not the parent. The parent
    // is used only to create fitting LayoutParams.
    View root = inflater.inflate(R.layout.change_creator_member_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCreatorMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw below. With separator and
    // title_text both absent, separator is reported, because it is checked first.
    missingId: {
      id = R.id.check_icon;
      // Only descendants of rootView are searched, and a missing ID gives null, not an exception.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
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

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ChangeCreatorMemberItemBinding((RelativeLayout) rootView, checkIcon, detailText,
          imageView, roleText, separator, textContainer, titleText);
    }
    // id holds the failed ID, because each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
