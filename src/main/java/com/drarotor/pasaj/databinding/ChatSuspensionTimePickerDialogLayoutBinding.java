/*
 * Binds the chat_suspension_time_picker_dialog_layout, whose root is a RoundedConstraintLayout, to
 * typed fields for a title, description, hero image, picker list, overlay and button. inflate
 * produces the root and passes it to bind. bind resolves seven child IDs in order and fails on the
 * first missing one with a NullPointerException naming it. The container field is not looked up by
 * ID: it is the root itself, so container and getRoot() return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ChatSuspensionTimePickerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final SingleTouchRecyclerView picker;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View pickerOverlay;

  @NonNull
  public final TextView title;

  /**
   * Private, and reached only from bind once each child has been found. rootView and container are
   * passed the same object.
   */
  private ChatSuspensionTimePickerDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView button, @NonNull FrameLayout buttonContainer,
      @NonNull RoundedConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView hero, @NonNull SingleTouchRecyclerView picker,
      @NonNull View pickerOverlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.description = description;
    this.hero = hero;
    this.picker = picker;
    this.pickerOverlay = pickerOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ChatSuspensionTimePickerDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSuspensionTimePickerDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent, even
    // when a parent is given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.chat_suspension_time_picker_dialog_layout, parent, false);
    // Attaching happens after inflation, so bind still gets the layout root. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in this order: button, button_container, description, hero, picker,
   * picker_overlay, title. The labeled block exits with id left at the first ID that finds no
   * view. Example: if hero is missing, the three lookups before it succeed and the message names
   * hero.
   */
  @NonNull
  public static ChatSuspensionTimePickerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // container needs no lookup and cannot be missing, so id is not changed here. A failure in
      // the next lookup therefore reports description. A root of another class throws
      // ClassCastException.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.picker;
      SingleTouchRecyclerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.picker_overlay;
      View pickerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pickerOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the same root again for rootView, so both fields hold one object. This is reached
      // only when all seven lookups have succeeded.
      return new ChatSuspensionTimePickerDialogLayoutBinding((RoundedConstraintLayout) rootView,
          button, buttonContainer, container, description, hero, picker, pickerOverlay, title);
    }
    // Resolves the failing numeric ID to its full resource name, for a message that points to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
