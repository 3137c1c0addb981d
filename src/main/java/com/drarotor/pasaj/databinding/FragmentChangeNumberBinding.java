/*
 * Gives typed access to the nine required child views of R.layout.fragment_change_number and to
 * its LinearLayout root. Both inflate overloads inflate that layout and hand the result to bind,
 * and bind can also be called on a view that was inflated elsewhere. bind looks up each child by
 * ID in a fixed order and builds an instance only when every lookup succeeds. Otherwise it throws,
 * naming the first ID that was not found. An instance holds nothing but these final references, so
 * it adds no state of its own.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentChangeNumberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeNumberHeroImage;

  @NonNull
  public final FrameLayout continueButton;

  @NonNull
  public final FrameLayout continueLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final PreImeEditText newNumberEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has already
   * been checked against null.
   */
  private FragmentChangeNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeNumberHeroImage, @NonNull FrameLayout continueButton,
      @NonNull FrameLayout continueLayout, @NonNull TextView hintText,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull PreImeEditText newNumberEditText,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.changeNumberHeroImage = changeNumberHeroImage;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.hintText = hintText;
    this.nestedScrollContainer = nestedScrollContainer;
    this.newNumberEditText = newNumberEditText;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the last argument is false, so the inflater can build
    // layout params from it; any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_change_number, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNumberBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the constructor
    // call and falls through to the throw.
    missingId: {
      id = R.id.change_number_hero_image;
      // findChildViewById returns null when no view under the root has this ID. Its result is cast
      // to the declared type on assignment, so a view of another class throws ClassCastException
      // here instead of breaking.
      ImageView changeNumberHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberHeroImage == null) {
        break missingId;
      }

      id = R.id.continue_button;
      FrameLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_layout;
      FrameLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.new_number_edit_text;
      PreImeEditText newNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (newNumberEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a LinearLayout; a root of any other class
      // throws ClassCastException.
      return new FragmentChangeNumberBinding((LinearLayout) rootView, changeNumberHeroImage,
          continueButton, continueLayout, hintText, nestedScrollContainer, newNumberEditText,
          toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Example: if the first three lookups succeed and the hint_text lookup returns null, id still
    // equals R.id.hint_text here and the message ends with that resource's name. The local
    // variable reuses the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
