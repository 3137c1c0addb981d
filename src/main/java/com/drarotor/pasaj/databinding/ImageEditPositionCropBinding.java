/*
 * Binds the image_edit_position_crop layout, whose LinearLayout root holds cancel and confirm
 * controls, a title and a SingleTouchRecyclerView. inflate builds the tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and throws on the first one
 * absent, so a binding is returned only with all fields set. The root also serves as
 * cropActionsContainer.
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
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Created only through bind, because the constructor is private; all views are final fields tied
 * to one inflated tree.
 */
public final class ImageEditPositionCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionOptionsContainer;

  @NonNull
  public final LinearLayout actionsContainer;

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
  public final LinearLayout cropActionsContainer;

  /**
   * The only field typed with a project class; bind requires the view under the recycler id to be
   * a SingleTouchRecyclerView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final TextView title;

  private ImageEditPositionCropBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionOptionsContainer, @NonNull LinearLayout actionsContainer,
      @NonNull LinearLayout cancelContainer, @NonNull ImageView cancelIcon,
      @NonNull TextView cancelText, @NonNull LinearLayout confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull TextView confirmText,
      @NonNull LinearLayout cropActionsContainer, @NonNull SingleTouchRecyclerView recycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionOptionsContainer = actionOptionsContainer;
    this.actionsContainer = actionsContainer;
    this.cancelContainer = cancelContainer;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.cropActionsContainer = cropActionsContainer;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditPositionCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditPositionCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root rather than parent; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.image_edit_position_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in the listed order, and only the first missing id is reported; for example,
   * if cancel_icon and title are both missing, the message names cancel_icon.
   */
  @NonNull
  public static ImageEditPositionCropBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only descendants of rootView and returns null when none has the
      // id; the id set just before it is the one the throw reports.
      id = R.id.action_options_container;
      LinearLayout actionOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionOptionsContainer == null) {
        break missingId;
      }

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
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

      // Taken from the root rather than searched, since the child lookup covers only descendants;
      // a root that is not a LinearLayout throws ClassCastException here, once the eight lookups
      // above have passed.
      LinearLayout cropActionsContainer = (LinearLayout) rootView;

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // getRoot and cropActionsContainer end up as the same LinearLayout object.
      return new ImageEditPositionCropBinding((LinearLayout) rootView, actionOptionsContainer,
          actionsContainer, cancelContainer, cancelIcon, cancelText, confirmContainer, confirmIcon,
          confirmText, cropActionsContainer, recycler, title);
    }
    // With recycler missing, for example, the message ends in that id's qualified name, in the
    // package:id/recycler form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
