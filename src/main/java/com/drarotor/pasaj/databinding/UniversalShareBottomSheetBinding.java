/*
 * Binds the views of the universal_share_bottom_sheet layout to typed final fields. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind looks up each
 * required child by id and builds the binding only when all of them are present. The private
 * constructor only stores what bind found, so callers read the public fields and getRoot once
 * creation succeeds.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class UniversalShareBottomSheetBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout before storing it here, so the layout's top
   * element must be a LinearLayout or creation fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as plain View, so bind accepts a view of any class under bottom_space_occupier.
   */
  @NonNull
  public final View bottomSpaceOccupier;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageButton clearImage;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ThemedEditText searchEdit;

  @NonNull
  public final ImageButton searchImage;

  @NonNull
  public final SingleTouchRecyclerView shareRecycler;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  private UniversalShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton allButton, @NonNull ImageButton backButton,
      @NonNull View bottomSpaceOccupier, @NonNull FrameLayout buttonContainer,
      @NonNull ImageButton clearImage, @NonNull FrameLayout searchContainer,
      @NonNull ThemedEditText searchEdit, @NonNull ImageButton searchImage,
      @NonNull SingleTouchRecyclerView shareRecycler, @NonNull LinearLayout titleContainer,
      @NonNull FrameLayout toolbarContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.backButton = backButton;
    this.bottomSpaceOccupier = bottomSpaceOccupier;
    this.buttonContainer = buttonContainer;
    this.clearImage = clearImage;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.shareRecycler = shareRecycler;
    this.titleContainer = titleContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build LayoutParams from the root's layout_
    // attributes while attaching is left to the next step, so bind gets the same root reference
    // either way.
    View root = inflater.inflate(R.layout.universal_share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalShareBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.all_button;
      // The generic result is cast to the variable's type, so a view with this id but of another
      // class throws ClassCastException here rather than reaching missingId.
      MaterialButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      // Example: if all_button is found but back_button is not, id still holds R.id.back_button at
      // the break, so the message names back_button.
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_space_occupier;
      View bottomSpaceOccupier = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceOccupier == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageButton clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      ThemedEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageButton searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.share_recycler;
      SingleTouchRecyclerView shareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareRecycler == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new UniversalShareBottomSheetBinding((LinearLayout) rootView, allButton, backButton,
          bottomSpaceOccupier, buttonContainer, clearImage, searchContainer, searchEdit,
          searchImage, shareRecycler, titleContainer, toolbarContainer, toolbarTitle);
    }
    // getResourceName turns the int id into its readable package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
