/*
 * Holds the views of one share_conversation_item row under a LinearLayout root: a check box, a
 * circular image and a title text. Inflating ends in bind, which finds the three children in that
 * order and throws naming the first absent one, so the returned binding has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ShareConversationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView titleText;

  private ShareConversationItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull CircleImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.check = check;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false hands back the row view itself for bind; parent only informs layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareConversationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      // The check box is resolved as AppCompatCheckBox; a view of another type with this id fails
      // the implicit cast with ClassCastException.
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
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

      // The root must be a LinearLayout, else ClassCastException.
      return new ShareConversationItemBinding((LinearLayout) rootView, check, imageView, titleText);
    }
    // Example: check and image found, title_text absent leaves id on title_text, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
