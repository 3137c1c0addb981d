/*
 * Binds one comment_reply_item tree, a RelativeLayout root with three required children. inflate
 * builds the tree and optionally attaches it to a parent, then both entry points go through bind,
 * which checks each child before constructing the binding. A missing child stops construction with
 * a NullPointerException that names the child's id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class CommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSeparatorReply;

  @NonNull
  public final ImageView replyIndicatorIcon;

  @NonNull
  public final RelativeLayout viewContainer;

  private CommentReplyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSeparatorReply, @NonNull ImageView replyIndicatorIcon,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.bottomSeparatorReply = bottomSeparatorReply;
    this.replyIndicatorIcon = replyIndicatorIcon;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attach is false. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentReplyItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      // The children are checked in declaration order, so when several are missing, the error
      // names bottom_separator_reply first.
      id = R.id.bottom_separator_reply;
      View bottomSeparatorReply = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorReply == null) {
        break missingId;
      }

      id = R.id.reply_indicator_icon;
      ImageView replyIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrongly typed root surfaces
      // as ClassCastException here, not earlier.
      return new CommentReplyItemBinding((RelativeLayout) rootView, bottomSeparatorReply,
          replyIndicatorIcon, viewContainer);
    }
    // id still holds the value of the lookup that broke out of the block, so the message names
    // exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
