/*
 * Holds typed references to the views of the compose_attachment_dialog layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id, stops at the first one absent and
 * throws, and otherwise passes all of them to the private constructor. The root is stored twice,
 * as rootView for getRoot and as the public container field, because the root is itself the
 * container layout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.DottedSeekBar;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;
import com.drarotor.pasaj.view.text.edit.ThemedAutoCompleteTextView;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class ComposeAttachmentDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree with its concrete type, returned by getRoot; it is the same object
   * as container.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMedia;

  @NonNull
  public final FrameLayout bottomMediaContainer;

  @NonNull
  public final TextView coin;

  @NonNull
  public final View confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView confirmText;

  /**
   * bind takes this from the root by cast rather than by id lookup, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Barrier mediaBarrier;

  @NonNull
  public final ThemedAutoCompleteTextView messageEdit;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final DottedSeekBar shareDuration;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, not only to the group itself.
   */
  @NonNull
  public final Group shareDurationContainer;

  @NonNull
  public final TextView shareDurationLabel;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topContainerGuide;

  @NonNull
  public final RoundedCornersImageView topMedia;

  @NonNull
  public final FrameLayout topMediaContainer;

  @NonNull
  public final ImageView topMediaDisc;

  private ComposeAttachmentDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView bottomMedia, @NonNull FrameLayout bottomMediaContainer,
      @NonNull TextView coin, @NonNull View confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull TextView confirmText, @NonNull RoundedConstraintLayout container,
      @NonNull TextView duration, @NonNull Barrier mediaBarrier,
      @NonNull ThemedAutoCompleteTextView messageEdit, @NonNull NestedScrollView scrollContainer,
      @NonNull DottedSeekBar shareDuration, @NonNull Group shareDurationContainer,
      @NonNull TextView shareDurationLabel, @NonNull TextView size, @NonNull TextView title,
      @NonNull Guideline topContainerGuide, @NonNull RoundedCornersImageView topMedia,
      @NonNull FrameLayout topMediaContainer, @NonNull ImageView topMediaDisc) {
    this.rootView = rootView;
    this.bottomMedia = bottomMedia;
    this.bottomMediaContainer = bottomMediaContainer;
    this.coin = coin;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.container = container;
    this.duration = duration;
    this.mediaBarrier = mediaBarrier;
    this.messageEdit = messageEdit;
    this.scrollContainer = scrollContainer;
    this.shareDuration = shareDuration;
    this.shareDurationContainer = shareDurationContainer;
    this.shareDurationLabel = shareDurationLabel;
    this.size = size;
    this.title = title;
    this.topContainerGuide = topContainerGuide;
    this.topMedia = topMedia;
    this.topMediaContainer = topMediaContainer;
    this.topMediaDisc = topMediaDisc;
  }

  /**
   * Returns the root with its concrete layout type, a narrower return type than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not applied and nothing
   * is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ComposeAttachmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeAttachmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params for
    // parent from the XML root, while attachment is left to the step below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.compose_attachment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ComposeAttachmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the error message can name it.
    int id;
    // Lookups run in a fixed order and each one sets id first; the first missing view in that
    // order is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.bottom_media;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches. The result is cast to the declared type on
      // assignment, so a view with the right id but another class throws ClassCastException.
      ImageView bottomMedia = ViewBindings.findChildViewById(rootView, id);
      if (bottomMedia == null) {
        break missingId;
      }

      id = R.id.bottom_media_container;
      FrameLayout bottomMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMediaContainer == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      View confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root doubles as container, so no lookup is needed. A root that is not a
      // RoundedConstraintLayout throws ClassCastException here, after the six lookups above have
      // already run.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.media_barrier;
      Barrier mediaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediaBarrier == null) {
        break missingId;
      }

      id = R.id.message_edit;
      ThemedAutoCompleteTextView messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.share_duration;
      DottedSeekBar shareDuration = ViewBindings.findChildViewById(rootView, id);
      if (shareDuration == null) {
        break missingId;
      }

      id = R.id.share_duration_container;
      Group shareDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareDurationContainer == null) {
        break missingId;
      }

      id = R.id.share_duration_label;
      TextView shareDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareDurationLabel == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container_guide;
      Guideline topContainerGuide = ViewBindings.findChildViewById(rootView, id);
      if (topContainerGuide == null) {
        break missingId;
      }

      id = R.id.top_media;
      RoundedCornersImageView topMedia = ViewBindings.findChildViewById(rootView, id);
      if (topMedia == null) {
        break missingId;
      }

      id = R.id.top_media_container;
      FrameLayout topMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (topMediaContainer == null) {
        break missingId;
      }

      id = R.id.top_media_disc;
      ImageView topMediaDisc = ViewBindings.findChildViewById(rootView, id);
      if (topMediaDisc == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // container.
      return new ComposeAttachmentDialogLayoutBinding((RoundedConstraintLayout) rootView, bottomMedia,
          bottomMediaContainer, coin, confirmContainer, confirmIcon, confirmText, container,
          duration, mediaBarrier, messageEdit, scrollContainer, shareDuration,
          shareDurationContainer, shareDurationLabel, size, title, topContainerGuide, topMedia,
          topMediaContainer, topMediaDisc);
    }
    // Reached only by a break. The failed id is turned back into its resource name in
    // package:type/entry form, for example ending in id/coin when the coin view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as a NullPointerException carrying that name, rather
    // than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
