/*
 * Binds the conversation item layout: a ConstraintLayout root with a separator view, four
 * TextViews for title, detail, time and unseen text, and a CircleImageView. Both inflate overloads
 * pass the inflated root to bind, which resolves the six children by id in a fixed order. It
 * constructs the binding only when every one of them is present. The first missing id ends the
 * search and becomes the subject of a NullPointerException, so every public field is non-null in
 * any returned binding.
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

public final class MessagingConversationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under the bottom_separator id.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unseenText;

  private MessagingConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView detailText,
      @NonNull CircleImageView imageView, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView unseenText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.detailText = detailText;
    this.imageView = imageView;
    this.timeText = timeText;
    this.titleText = titleText;
    this.unseenText = unseenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item root rather than parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.messaging_conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingConversationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the earliest is reported,
      // for example bottom_separator before title_text.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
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

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unseen_text;
      TextView unseenText = ViewBindings.findChildViewById(rootView, id);
      if (unseenText == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all six lookups succeed.
      return new MessagingConversationItemBinding((ConstraintLayout) rootView, bottomSeparator,
          detailText, imageView, timeText, titleText, unseenText);
    }
    // id is the one that broke out of the block; for example, a layout without unseen_text reports
    // "com.drarotor.pasaj:id/unseen_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
