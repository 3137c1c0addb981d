/*
 * Holds typed references to the views of the image_edit_position_rotate layout. The layout has a
 * title plus cancel, confirm, rotate-left and rotate-right entries, and each entry is made of a
 * container, an icon and a text view. Callers get an instance either from inflate, which inflates
 * the layout and hands its root to bind, or by calling bind on a view tree that is already
 * inflated. bind resolves every required ID before the private constructor runs, so each public
 * field of a returned instance is non-null, and a missing view ends in a NullPointerException. The
 * references are final and set once at construction.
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

public final class ImageEditPositionRotateBinding implements ViewBinding {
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

  /**
   * This is the same object as rootView: bind takes it by casting the root rather than by an ID
   * lookup, so the layout's root LinearLayout also serves as the rotate actions container.
   */
  @NonNull
  public final LinearLayout rotateActionsContainer;

  @NonNull
  public final LinearLayout rotateLeftContainer;

  @NonNull
  public final ImageView rotateLeftIcon;

  @NonNull
  public final TextView rotateLeftText;

  @NonNull
  public final LinearLayout rotateRightContainer;

  @NonNull
  public final ImageView rotateRightIcon;

  @NonNull
  public final TextView rotateRightText;

  @NonNull
  public final TextView title;

  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout as
   * rotateActionsContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument meets its
   * non-null annotation; the references are stored without further checks.
   */
  private ImageEditPositionRotateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull LinearLayout actionsTextContainer,
      @NonNull LinearLayout cancelContainer, @NonNull ImageView cancelIcon,
      @NonNull TextView cancelText, @NonNull LinearLayout confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull TextView confirmText,
      @NonNull LinearLayout rotateActionsContainer, @NonNull LinearLayout rotateLeftContainer,
      @NonNull ImageView rotateLeftIcon, @NonNull TextView rotateLeftText,
      @NonNull LinearLayout rotateRightContainer, @NonNull ImageView rotateRightIcon,
      @NonNull TextView rotateRightText, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.actionsTextContainer = actionsTextContainer;
    this.cancelContainer = cancelContainer;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.rotateActionsContainer = rotateActionsContainer;
    this.rotateLeftContainer = rotateLeftContainer;
    this.rotateLeftIcon = rotateLeftIcon;
    this.rotateLeftText = rotateLeftText;
    this.rotateRightContainer = rotateRightContainer;
    this.rotateRightIcon = rotateRightIcon;
    this.rotateRightText = rotateRightText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditPositionRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditPositionRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it, so the returned view is the layout root rather
    // than the parent; the add happens below only on request.
    View root = inflater.inflate(R.layout.image_edit_position_rotate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing view still throws even though the root is already
    // attached when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ImageEditPositionRotateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID that came back null,
    // which the error below reports.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw. Lookups run in field order and stop at the first missing view,
    // so a layout lacking both cancel_icon and title reports only cancel_icon.
    missingId: {
      id = R.id.actions_container;
      // findChildViewById searches the views below rootView, so an ID carried by the root itself
      // cannot be found this way.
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

      // The root is cast rather than looked up by ID; a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      LinearLayout rotateActionsContainer = (LinearLayout) rootView;

      id = R.id.rotate_left_container;
      LinearLayout rotateLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftContainer == null) {
        break missingId;
      }

      id = R.id.rotate_left_icon;
      ImageView rotateLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftIcon == null) {
        break missingId;
      }

      id = R.id.rotate_left_text;
      TextView rotateLeftText = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftText == null) {
        break missingId;
      }

      id = R.id.rotate_right_container;
      LinearLayout rotateRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightContainer == null) {
        break missingId;
      }

      id = R.id.rotate_right_icon;
      ImageView rotateRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightIcon == null) {
        break missingId;
      }

      id = R.id.rotate_right_text;
      TextView rotateRightText = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root is cast again to supply
      // the rootView argument.
      return new ImageEditPositionRotateBinding((LinearLayout) rootView, actionsContainer,
          actionsTextContainer, cancelContainer, cancelIcon, cancelText, confirmContainer,
          confirmIcon, confirmText, rotateActionsContainer, rotateLeftContainer, rotateLeftIcon,
          rotateLeftText, rotateRightContainer, rotateRightIcon, rotateRightText, title);
    }
    // Reached only through a break. The ID becomes its resource name, such as
    // com.drarotor.pasaj:id/title, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is thrown, a caller can never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
