/*
 * Binds the group_info_leave_item layout to typed fields for a button label and a container.
 * inflate builds the tree and hands its root to bind. bind finds both children by id and
 * constructs the binding, or throws naming the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class GroupInfoLeaveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout container;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private GroupInfoLeaveItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoLeaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, not the parent. attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.group_info_leave_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLeaveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // findChildViewById searches below rootView, so the root itself cannot satisfy the container
    // lookup even though both are LinearLayouts.
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GroupInfoLeaveItemBinding((LinearLayout) rootView, buttonText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
