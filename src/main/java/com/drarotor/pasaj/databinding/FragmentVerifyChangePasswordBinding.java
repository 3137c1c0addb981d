/*
 * Gives typed access to the ten required child views of the fragment_verify_change_password
 * layout, whose root is a LinearLayout. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves each
 * ID in turn and constructs the holder only when all of them resolve. A missing view ends the
 * process with an exception that carries that view's resource name.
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
 * Each field is final and filled once by the constructor, so a held instance always refers to the
 * same views.
 */
public final class FragmentVerifyChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changePasswordHeroImage;

  @NonNull
  public final PreImeEditText codeEditText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  /**
   * A FrameLayout, not a button class, so it is treated as a generic clickable View.
   */
  @NonNull
  public final FrameLayout submitButton;

  @NonNull
  public final FrameLayout submitLayout;

  /**
   * A plain TextView; the binding gives it no timing behaviour, only a reference.
   */
  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private: bind is the only caller, so every argument has already passed its null check.
   */
  private FragmentVerifyChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changePasswordHeroImage, @NonNull PreImeEditText codeEditText,
      @NonNull TextView hintText, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull FrameLayout submitButton, @NonNull FrameLayout submitLayout,
      @NonNull TextView timerTextView, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.changePasswordHeroImage = changePasswordHeroImage;
    this.codeEditText = codeEditText;
    this.hintText = hintText;
    this.nestedScrollContainer = nestedScrollContainer;
    this.submitButton = submitButton;
    this.submitLayout = submitLayout;
    this.timerTextView = timerTextView;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Gives back the same LinearLayout that bind received, typed as that class instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the new tree detached.
   */
  @NonNull
  public static FragmentVerifyChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the inflated layout itself, which bind needs; a
    // supplied parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_verify_change_password, parent, false);
    // parent is dereferenced without a null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyChangePasswordBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still names the failed lookup for
    // the message below.
    int id;
    // Order matters for the error: if both code_edit_text and timer_text_view are absent, the
    // message names code_edit_text, because that lookup runs and breaks first.
    missingId: {
      id = R.id.change_password_hero_image;
      ImageView changePasswordHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordHeroImage == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      PreImeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This ID name also appears in the other verify layouts, but lookup here is confined to
      // rootView's tree, so there is no clash.
      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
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

      id = R.id.timer_text_view;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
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

      // Reached only when all ten lookups return non-null; the cast requires the layout's root to
      // be a LinearLayout.
      return new FragmentVerifyChangePasswordBinding((LinearLayout) rootView,
          changePasswordHeroImage, codeEditText, hintText, nestedScrollContainer, submitButton,
          submitLayout, timerTextView, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Runs only after a break; the resource name, rather than the raw integer, makes the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
