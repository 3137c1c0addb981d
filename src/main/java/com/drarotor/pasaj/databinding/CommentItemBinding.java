/*
 * Holds typed references to the views of the comment_item layout: avatar, name and username, time,
 * body text, the vote and reply buttons, the options button, and the info container with its
 * barrier. inflate builds the item from the layout, adds it to a parent only when requested, and
 * hands the root to bind. bind looks up all eleven required IDs in a fixed order. It stops at the
 * first missing one and throws a NullPointerException with that ID's resource name, so a returned
 * binding always has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final InaccessibleMaterialButton downvote;

  /**
   * A ConstraintLayout Barrier, which is a layout helper rather than a drawn view. It is still a
   * required lookup.
   */
  @NonNull
  public final Barrier infoBarrier;

  /**
   * Typed only as View, so callers get no subtype-specific methods on it without a cast.
   */
  @NonNull
  public final View infoContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton options;

  @NonNull
  public final InaccessibleMaterialButton reply;

  @NonNull
  public final ClippingLinkableTextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final InaccessibleMaterialButton upvote;

  @NonNull
  public final TextView username;

  private CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull InaccessibleMaterialButton downvote, @NonNull Barrier infoBarrier,
      @NonNull View infoContainer, @NonNull TextView name, @NonNull ImageButton options,
      @NonNull InaccessibleMaterialButton reply, @NonNull ClippingLinkableTextView text,
      @NonNull TextView time, @NonNull InaccessibleMaterialButton upvote,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.downvote = downvote;
    this.infoBarrier = infoBarrier;
    this.infoContainer = infoContainer;
    this.name = name;
    this.options = options;
    this.reply = reply;
    this.text = text;
    this.time = time;
    this.upvote = upvote;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so that the item root, not the parent, comes back. A
    // non-null parent is needed only when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // The order below decides which ID is reported. For example, if reply and username are both
    // missing, id equals R.id.reply at the break, and the message names reply.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.downvote;
      InaccessibleMaterialButton downvote = ViewBindings.findChildViewById(rootView, id);
      if (downvote == null) {
        break missingId;
      }

      id = R.id.info_barrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.info_container;
      // Any view type carrying the info_container ID satisfies this lookup, since it is assigned
      // to a plain View.
      View infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.reply;
      InaccessibleMaterialButton reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.text;
      // The text field uses the app's ClippingLinkableTextView, and so do the layout entries bound
      // to it. A plain TextView with this ID would not match the declared type.
      ClippingLinkableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.upvote;
      InaccessibleMaterialButton upvote = ViewBindings.findChildViewById(rootView, id);
      if (upvote == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The arguments are passed in field order to the
      // private constructor.
      return new CommentItemBinding((ConstraintLayout) rootView, avatar, downvote, infoBarrier,
          infoContainer, name, options, reply, text, time, upvote, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
