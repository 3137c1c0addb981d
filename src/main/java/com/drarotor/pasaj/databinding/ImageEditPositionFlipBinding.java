/*
 * Binds the image_edit_position_flip layout: a LinearLayout root with cancel and confirm controls,
 * a title, and horizontal and vertical flip entries, each made of a container, an icon and a text.
 * inflate creates the tree and hands the root to bind. bind finds every required child by id in a
 * fixed order, stops at the first missing one and throws with its resource name; otherwise it
 * returns a binding with all fields set. The root is stored twice, as rootView and as
 * flipActionsContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Built only through bind, because the constructor is private; the views are final fields, so a
 * binding stays tied to one inflated tree.
 */
public final class ImageEditPositionFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout actionsTextContainer;

  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout flipActionsContainer;

  /**
   * The horizontal and vertical flip entries have matching triples of container, icon and text,
   * which bind checks as LinearLayout, ImageView and TextView in that order.
   */
  @NonNull
  public final LinearLayout horizontalFlipContainer;

  @NonNull
  public final ImageView horizontalFlipIcon;

  @NonNull
  public final TextView horizontalFlipText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout verticalFlipContainer;

  @NonNull
  public final ImageView verticalFlipIcon;

  @NonNull
  public final TextView verticalFlipText;

  /**
   * Only stores what bind found; the argument order must line up with the call in bind, since most
   * parameters share a type and a swap would still compile.
   */
  private ImageEditPositionFlipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull LinearLayout actionsTextContainer,
      @NonNull LinearLayout cancelContainer, @NonNull ImageView cancelIcon,
      @NonNull TextView cancelText, @NonNull LinearLayout confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull TextView confirmText,
      @NonNull LinearLayout flipActionsContainer, @NonNull LinearLayout horizontalFlipContainer,
      @NonNull ImageView horizontalFlipIcon, @NonNull TextView horizontalFlipText,
      @NonNull TextView title, @NonNull LinearLayout verticalFlipContainer,
      @NonNull ImageView verticalFlipIcon, @NonNull TextView verticalFlipText) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.actionsTextContainer = actionsTextContainer;
    this.cancelContainer = cancelContainer;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.flipActionsContainer = flipActionsContainer;
    this.horizontalFlipContainer = horizontalFlipContainer;
    this.horizontalFlipIcon = horizontalFlipIcon;
    this.horizontalFlipText = horizontalFlipText;
    this.title = title;
    this.verticalFlipContainer = verticalFlipContainer;
    this.verticalFlipIcon = verticalFlipIcon;
    this.verticalFlipText = verticalFlipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditPositionFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditPositionFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.image_edit_position_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in a fixed order, so if several views are missing only the earliest is
   * reported; for example, with confirm_text and title both absent, confirm_text is named.
   */
  @NonNull
  public static ImageEditPositionFlipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById returns null when no descendant of rootView has the id; a view of a
      // different class throws ClassCastException at the assignment instead.
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.actions_text_container;
      LinearLayout actionsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsTextContainer == null) {
        break missingId;
      }

      id = R.id.cancel_container;
      LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself is cast, because the lookup covers only descendants; this throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout flipActionsContainer = (LinearLayout) rootView;

      id = R.id.horizontal_flip_container;
      LinearLayout horizontalFlipContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFlipContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_flip_icon;
      ImageView horizontalFlipIcon = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFlipIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_flip_text;
      TextView horizontalFlipText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFlipText == null) {
        break missingId;
      }

      // The title lookup is scoped to this rootView, so a title id used in another layout does not
      // interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_flip_container;
      LinearLayout verticalFlipContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalFlipContainer == null) {
        break missingId;
      }

      id = R.id.vertical_flip_icon;
      ImageView verticalFlipIcon = ViewBindings.findChildViewById(rootView, id);
      if (verticalFlipIcon == null) {
        break missingId;
      }

      id = R.id.vertical_flip_text;
      TextView verticalFlipText = ViewBindings.findChildViewById(rootView, id);
      if (verticalFlipText == null) {
        break missingId;
      }

      // Reached after all sixteen lookups succeed; rootView is cast again for the root field, so
      // it and flipActionsContainer are one object.
      return new ImageEditPositionFlipBinding((LinearLayout) rootView, actionsContainer,
          actionsTextContainer, cancelContainer, cancelIcon, cancelText, confirmContainer,
          confirmIcon, confirmText, flipActionsContainer, horizontalFlipContainer,
          horizontalFlipIcon, horizontalFlipText, title, verticalFlipContainer, verticalFlipIcon,
          verticalFlipText);
    }
    // For a missing vertical_flip_icon, for example, the name comes back in the
    // package:id/vertical_flip_icon form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
