/*
 * Binds the fragment_verify_change_number layout, whose root is a LinearLayout, to typed fields
 * for its ten required child views. The two inflate overloads build the tree from that layout and
 * pass its root to bind. bind finds each child by ID and stops at the first one that is absent.
 * The same inflate-then-bind path and the same failure rule apply as for the other verify layouts;
 * only the layout, the root type and the set of views differ.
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

/**
 * Immutable holder: all eleven fields, including the root, are assigned once in the constructor
 * and never change.
 */
public final class FragmentVerifyChangeNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeNumberHeroImage;

  @NonNull
  public final PreImeEditText currentCodeEditText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final PreImeEditText newCodeEditText;

  /**
   * Typed as a FrameLayout rather than a button, so click handling goes through the plain View
   * API.
   */
  @NonNull
  public final FrameLayout submitButton;

  @NonNull
  public final FrameLayout submitLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View because the binding needs nothing beyond the base type for it.
   */
  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private FragmentVerifyChangeNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeNumberHeroImage, @NonNull PreImeEditText currentCodeEditText,
      @NonNull TextView hintText, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull PreImeEditText newCodeEditText, @NonNull FrameLayout submitButton,
      @NonNull FrameLayout submitLayout, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.changeNumberHeroImage = changeNumberHeroImage;
    this.currentCodeEditText = currentCodeEditText;
    this.hintText = hintText;
    this.nestedScrollContainer = nestedScrollContainer;
    this.newCodeEditText = newCodeEditText;
    this.submitButton = submitButton;
    this.submitLayout = submitLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container; the result is detached, and its layout params come
   * only from the layout itself.
   */
  @NonNull
  public static FragmentVerifyChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; with true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_verify_change_number, parent, false);
    // A null parent together with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyChangeNumberBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value survives a break and identifies the
    // view that was not found.
    int id;
    // Lookups run in a fixed order, and any null jumps past the return to the exception below;
    // example: if toolbar is missing, seven lookups succeed, id is left at R.id.toolbar, and the
    // remaining two are never tried.
    missingId: {
      id = R.id.change_number_hero_image;
      ImageView changeNumberHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberHeroImage == null) {
        break missingId;
      }

      id = R.id.current_code_edit_text;
      PreImeEditText currentCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentCodeEditText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The same ID name is used in fragment_verify, but the search is limited to this rootView,
      // so the two layouts do not interfere.
      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.new_code_edit_text;
      PreImeEditText newCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (newCodeEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      FrameLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      FrameLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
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

      // Casting to LinearLayout assumes the layout's root element is of that type; otherwise this
      // line throws ClassCastException.
      return new FragmentVerifyChangeNumberBinding((LinearLayout) rootView, changeNumberHeroImage,
          currentCodeEditText, hintText, nestedScrollContainer, newCodeEditText, submitButton,
          submitLayout, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // getResourceName turns the numeric ID back into its resource name, so the exception names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
