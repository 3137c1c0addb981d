/*
 * Holds typed references to the image-edit layout's views, which include a CropImageView for the
 * picture being edited. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds each id under the root in order and throws, naming the first id it cannot find. A returned
 * binding has every field set and keeps no other state.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Built only by bind through the private constructor. The final fields fix the binding to one view
 * tree.
 */
public final class FragmentImageEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * A RelativeLayout found by id under the root. It is a different view from container, which is
   * the root itself.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final CropImageView mainImage;

  @NonNull
  public final ImageButton saveButton;

  /**
   * Here the toolbar id is a LinearLayout, so a view with this id of any other type fails bind
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentImageEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull ImageButton backButton,
      @NonNull RelativeLayout container, @NonNull TextView hintText,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout mainContainer,
      @NonNull CropImageView mainImage, @NonNull ImageButton saveButton,
      @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.backButton = backButton;
    this.container = container;
    this.hintText = hintText;
    this.imageContainer = imageContainer;
    this.mainContainer = mainContainer;
    this.mainImage = mainImage;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not parent. Adding it to
    // parent happens only in the next step, and only when asked.
    View root = inflater.inflate(R.layout.fragment_image_edit, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageEditBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Any null lookup breaks to the throw below, with id still set to the failing view's id. Only
    // a full pass reaches the constructor.
    missingId: {
      id = R.id.actions_container;
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, after the actions_container and back_button
      // checks. A non-RelativeLayout root therefore fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_image;
      // The declared type makes the lookup cast to CropImageView, so the view with id main_image
      // must be that class.
      CropImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentImageEditBinding((RelativeLayout) rootView, actionsContainer, backButton,
          container, hintText, imageContainer, mainContainer, mainImage, saveButton, toolbar,
          toolbarTitle);
    }
    // Example: if every lookup through main_image succeeds but save_button is missing, id is
    // R.id.save_button here, and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
