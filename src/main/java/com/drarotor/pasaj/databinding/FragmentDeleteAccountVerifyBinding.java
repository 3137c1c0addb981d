/*
 * Binds the fragment_delete_account_verify layout, whose root is a LinearLayout, exposing eight
 * required views, among them a hint text and a PreImeEditText for entering a verification value.
 * inflate builds the tree and hands the root to bind. bind resolves each id in order and
 * constructs the binding only when every lookup succeeds. A missing view ends the lookups early
 * with a NullPointerException naming that id. The references are final and tied to the single tree
 * that was bound.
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

public final class FragmentDeleteAccountVerifyBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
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
  public final TextView hint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final PreImeEditText verificationEditText;

  /**
   * Private, so instances are created only by bind after all nine references are known to be
   * non-null.
   */
  private FragmentDeleteAccountVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout continueButton, @NonNull FrameLayout continueLayout,
      @NonNull ImageView deleteAccountHeroImage, @NonNull TextView hint, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle,
      @NonNull PreImeEditText verificationEditText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.deleteAccountHeroImage = deleteAccountHeroImage;
    this.hint = hint;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.verificationEditText = verificationEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent. A non-null
    // parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_delete_account_verify, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountVerifyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The order here decides which id is reported. verification_edit_text is checked last, so it
    // is named only when every earlier view was found; any earlier missing view is reported
    // instead.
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

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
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

      id = R.id.verification_edit_text;
      PreImeEditText verificationEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEditText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; if it is not, a ClassCastException is
      // thrown here.
      return new FragmentDeleteAccountVerifyBinding((LinearLayout) rootView, continueButton,
          continueLayout, deleteAccountHeroImage, hint, toolbar, toolbarBottomDivider, toolbarTitle,
          verificationEditText);
    }
    // Reached only through a break, with id set to the first view that was not found, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
