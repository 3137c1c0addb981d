/*
 * Gives typed access to the six views of the fragment_delete_account layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and delegate to bind. bind looks up each id
 * in turn and either returns a new binding or throws a NullPointerException that names the first
 * id not found. References are fixed at construction, so a binding belongs to exactly one inflated
 * tree.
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

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as a LinearLayout for the caller to install as the
   * fragment's view.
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
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so a binding is only built by bind once every required view has been found.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout continueButton, @NonNull FrameLayout continueLayout,
      @NonNull ImageView deleteAccountHeroImage, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.deleteAccountHeroImage = deleteAccountHeroImage;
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
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind expects. A
    // non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    // Requires a non-null parent; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The checks run in this order, and the first null result breaks out with id naming that view,
    // so later ids are not looked up at all.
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

      // The cast to LinearLayout fails with ClassCastException if the layout's root is of another
      // type.
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, continueButton,
          continueLayout, deleteAccountHeroImage, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Only reached after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
