/*
 * Holds final references to the ten required child views of R.layout.fragment_change_password and
 * to its LinearLayout root. The inflate overloads inflate the layout and pass the root to bind,
 * and callers can also use bind on an existing view. bind checks each child in a fixed order,
 * stops at the first one it cannot find and reports that view's resource name in a
 * NullPointerException. Only a complete set produces an instance. Two fields share the
 * PreImeEditText type and are told apart only by the IDs used in bind.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * getRoot hands this back typed as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changePasswordHeroImage;

  @NonNull
  public final FrameLayout continueButton;

  @NonNull
  public final FrameLayout continueLayout;

  @NonNull
  public final TextView hintText;

  /**
   * This field and passwordEditText have the same type, so only the ID used for each lookup in
   * bind decides which view lands in which field. If those IDs were exchanged, the fields would
   * swap without any error.
   */
  @NonNull
  public final PreImeEditText mobileNumberEditText;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final PreImeEditText passwordEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor only stores the references; all checking has already been done in bind, which
   * is the sole caller.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changePasswordHeroImage, @NonNull FrameLayout continueButton,
      @NonNull FrameLayout continueLayout, @NonNull TextView hintText,
      @NonNull PreImeEditText mobileNumberEditText, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull PreImeEditText passwordEditText, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.changePasswordHeroImage = changePasswordHeroImage;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.hintText = hintText;
    this.mobileNumberEditText = mobileNumberEditText;
    this.nestedScrollContainer = nestedScrollContainer;
    this.passwordEditText = passwordEditText;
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
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater derive layout params from it,
    // while the decision to attach stays with the check below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // If attachToParent is true, parent must not be null, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so on failure it names the view that was not found rather than
    // the last one that was.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below it.
    missingId: {
      id = R.id.change_password_hero_image;
      ImageView changePasswordHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordHeroImage == null) {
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

      id = R.id.mobile_number_edit_text;
      // Like every lookup here, a null result leaves the block at once, so the views after this
      // one are never searched.
      PreImeEditText mobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      PreImeEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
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

      // Casting to LinearLayout requires the inflated layout to have that class as its root, or a
      // ClassCastException is thrown.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, changePasswordHeroImage,
          continueButton, continueLayout, hintText, mobileNumberEditText, nestedScrollContainer,
          passwordEditText, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Example: if only password_edit_text is absent, the first six lookups pass and the seventh
    // breaks with id set to R.id.password_edit_text. That ID's resource name is then appended to
    // the message. Because the block is left at the first null, only one missing ID is reported
    // even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
