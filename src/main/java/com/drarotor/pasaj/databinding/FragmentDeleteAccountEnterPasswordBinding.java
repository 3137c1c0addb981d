/*
 * Binds the fragment_delete_account_enter_password layout, a LinearLayout root with seven required
 * views including a password field of type PreImeEditText. Both inflate overloads inflate the
 * layout and pass its root to bind. bind checks each id in a fixed order: it returns a binding
 * through the private constructor when all are present, and throws a NullPointerException with the
 * first absent id's name when one is missing. Fields are final, so the binding keeps the same view
 * references for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentDeleteAccountEnterPasswordBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout continueButton;

  @NonNull
  public final FrameLayout continueLayout;

  @NonNull
  public final ImageView deleteAccountHeroImage;

  @NonNull
  public final PreImeEditText passwordEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every binding comes from bind, with all arguments already checked for null.
   */
  private FragmentDeleteAccountEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout continueButton, @NonNull FrameLayout continueLayout,
      @NonNull ImageView deleteAccountHeroImage, @NonNull PreImeEditText passwordEditText,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.deleteAccountHeroImage = deleteAccountHeroImage;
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
  public static FragmentDeleteAccountEnterPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, while a given
    // parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_delete_account_enter_password, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountEnterPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and a null result breaks out with id still set. If
    // continue_layout and password_edit_text were both missing, only continue_layout would appear
    // in the message.
    missingId: {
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

      id = R.id.delete_account_hero_image;
      ImageView deleteAccountHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountHeroImage == null) {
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

      // The cast requires a LinearLayout root; another root type gives ClassCastException, not the
      // missing-view error.
      return new FragmentDeleteAccountEnterPasswordBinding((LinearLayout) rootView, continueButton,
          continueLayout, deleteAccountHeroImage, passwordEditText, toolbar, toolbarBottomDivider,
          toolbarTitle);
    }
    // Reached only after a break; the resource name makes the message readable instead of showing
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
