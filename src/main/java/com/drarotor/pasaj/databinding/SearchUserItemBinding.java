/*
 * Holds the views of one search_user_item row under a RelativeLayout root: an avatar image plus
 * title and user-name text views. Inflating goes through bind, which resolves the three children
 * in order and throws on the first missing one, so every public field is set when a binding is
 * returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class SearchUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  private SearchUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull TextView titleText,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row view itself; addView then attaches it only on
    // request, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The result is assigned to a CircleImageView through the generic return type, so a view of
      // another type under this id throws ClassCastException instead of breaking out.
      id = R.id.avatar_image_view;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new SearchUserItemBinding((RelativeLayout) rootView, avatarImageView, titleText,
          userNameText);
    }
    // Example: avatar and title present but user_name_text absent leaves id on user_name_text, so
    // that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
