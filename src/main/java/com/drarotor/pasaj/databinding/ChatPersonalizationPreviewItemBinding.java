/*
 * Binds the chat preview layout to typed final fields: a ConstraintLayout root with an ImageView,
 * a CircleImageView, two Guidelines, and inbound and outbound LinearLayout groups of text and
 * bubble views. The inflate overloads load the layout and delegate to bind. bind looks up the
 * thirteen child IDs in alphabetical order and returns a binding only when all are present. The
 * first absent ID stops the lookups and is reported by its resource name in a
 * NullPointerException, and getRoot returns the ConstraintLayout the children were found under.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ChatPersonalizationPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView background;

  /**
   * Guidelines are required like any other child, so a layout lacking either one makes bind throw.
   */
  @NonNull
  public final Guideline containerSpaceGuideEnd;

  @NonNull
  public final Guideline containerSpaceGuideStart;

  @NonNull
  public final LinearLayout inbound;

  @NonNull
  public final TextView inboundAuthor;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup, and
   * widget-specific calls need a cast.
   */
  @NonNull
  public final View inboundBubble;

  @NonNull
  public final TextView inboundMessage;

  @NonNull
  public final TextView inboundTime;

  @NonNull
  public final LinearLayout outbound;

  @NonNull
  public final View outboundBubble;

  @NonNull
  public final TextView outboundMessage;

  @NonNull
  public final TextView outboundTime;

  /**
   * Private, so bind is the only way to create one, and every argument has already passed a null
   * check there.
   */
  private ChatPersonalizationPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView background,
      @NonNull Guideline containerSpaceGuideEnd, @NonNull Guideline containerSpaceGuideStart,
      @NonNull LinearLayout inbound, @NonNull TextView inboundAuthor, @NonNull View inboundBubble,
      @NonNull TextView inboundMessage, @NonNull TextView inboundTime,
      @NonNull LinearLayout outbound, @NonNull View outboundBubble,
      @NonNull TextView outboundMessage, @NonNull TextView outboundTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.containerSpaceGuideEnd = containerSpaceGuideEnd;
    this.containerSpaceGuideStart = containerSpaceGuideStart;
    this.inbound = inbound;
    this.inboundAuthor = inboundAuthor;
    this.inboundBubble = inboundBubble;
    this.inboundMessage = inboundMessage;
    this.inboundTime = inboundTime;
    this.outbound = outbound;
    this.outboundBubble = outboundBubble;
    this.outboundMessage = outboundMessage;
    this.outboundTime = outboundTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPersonalizationPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is inflated without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPersonalizationPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_personalization_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPersonalizationPreviewItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Leaving this block by break skips the return and falls through to the error path, with id
    // still holding the ID that failed. Reaching the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.avatar;
      // The generic lookup takes the type of the variable it is assigned to, so a view of another
      // class under this ID throws ClassCastException here instead of being treated as missing.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container_space_guide_end;
      Guideline containerSpaceGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuideEnd == null) {
        break missingId;
      }

      id = R.id.container_space_guide_start;
      Guideline containerSpaceGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuideStart == null) {
        break missingId;
      }

      id = R.id.inbound;
      LinearLayout inbound = ViewBindings.findChildViewById(rootView, id);
      if (inbound == null) {
        break missingId;
      }

      id = R.id.inbound_author;
      TextView inboundAuthor = ViewBindings.findChildViewById(rootView, id);
      if (inboundAuthor == null) {
        break missingId;
      }

      id = R.id.inbound_bubble;
      View inboundBubble = ViewBindings.findChildViewById(rootView, id);
      if (inboundBubble == null) {
        break missingId;
      }

      id = R.id.inbound_message;
      TextView inboundMessage = ViewBindings.findChildViewById(rootView, id);
      if (inboundMessage == null) {
        break missingId;
      }

      id = R.id.inbound_time;
      TextView inboundTime = ViewBindings.findChildViewById(rootView, id);
      if (inboundTime == null) {
        break missingId;
      }

      id = R.id.outbound;
      LinearLayout outbound = ViewBindings.findChildViewById(rootView, id);
      if (outbound == null) {
        break missingId;
      }

      id = R.id.outbound_bubble;
      View outboundBubble = ViewBindings.findChildViewById(rootView, id);
      if (outboundBubble == null) {
        break missingId;
      }

      id = R.id.outbound_message;
      TextView outboundMessage = ViewBindings.findChildViewById(rootView, id);
      if (outboundMessage == null) {
        break missingId;
      }

      id = R.id.outbound_time;
      TextView outboundTime = ViewBindings.findChildViewById(rootView, id);
      if (outboundTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, even after
      // every child was found.
      return new ChatPersonalizationPreviewItemBinding((ConstraintLayout) rootView, avatar,
          background, containerSpaceGuideEnd, containerSpaceGuideStart, inbound, inboundAuthor,
          inboundBubble, inboundMessage, inboundTime, outbound, outboundBubble, outboundMessage,
          outboundTime);
    }
    // Example: with every ID present up to outbound_time but that one absent, id still holds
    // R.id.outbound_time, so the message ends in a name of the form package:id/outbound_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
