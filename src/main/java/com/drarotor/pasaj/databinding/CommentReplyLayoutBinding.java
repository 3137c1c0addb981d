/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the parent
 * itself acts as the root. inflate adds the layout's views to the parent, then binds the parent.
 * The binding keeps that parent plus two children found beneath it.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class CommentReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline replyGuide;

  @NonNull
  public final ImageView replyIndicator;

  private CommentReplyLayoutBinding(@NonNull View rootView, @NonNull Guideline replyGuide,
      @NonNull ImageView replyIndicator) {
    this.rootView = rootView;
    this.replyGuide = replyGuide;
    this.replyIndicator = replyIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime. This explicit check fails fast, before inflate
    // would attach the layout to nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind(parent) then finds
    // reply_guide and reply_indicator among parent's descendants.
    inflater.inflate(R.layout.comment_reply_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentReplyLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      id = R.id.reply_guide;
      Guideline replyGuide = ViewBindings.findChildViewById(rootView, id);
      if (replyGuide == null) {
        break missingId;
      }

      id = R.id.reply_indicator;
      ImageView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot() hands back whatever view was bound, for example
      // the parent passed to inflate.
      return new CommentReplyLayoutBinding(rootView, replyGuide, replyIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
