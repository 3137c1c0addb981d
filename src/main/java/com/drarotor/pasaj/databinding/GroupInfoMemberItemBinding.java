/*
 * Binds the views of the group_info_member_item layout to typed final fields so callers can reach
 * them without repeated id lookups. An instance comes either from an inflate overload, which
 * inflates the layout and then delegates, or from bind on a root that is already inflated. Either
 * way bind finds six child views, fails fast if any is absent, and stores them. The instance holds
 * no other state.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class GroupInfoMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adminIndicator;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleText;

  private GroupInfoMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adminIndicator, @NonNull TextView detailText,
      @NonNull CircleImageView imageView, @NonNull ImageButton optionsButton,
      @NonNull LinearLayout textContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adminIndicator = adminIndicator;
    this.detailText = detailText;
    this.imageView = imageView;
    this.optionsButton = optionsButton;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot stays false
    // because LayoutInflater would otherwise return the parent instead of the inflated view, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.group_info_member_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id holding the lookup that failed. Lookups run in field
    // order, so if several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.admin_indicator;
      ImageView adminIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adminIndicator == null) {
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

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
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

      // Reached only when all six lookups succeed; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new GroupInfoMemberItemBinding((RelativeLayout) rootView, adminIndicator, detailText,
          imageView, optionsButton, textContainer, titleText);
    }
    // Turns the int id into its full name, e.g. com.drarotor.pasaj:id/admin_indicator, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
