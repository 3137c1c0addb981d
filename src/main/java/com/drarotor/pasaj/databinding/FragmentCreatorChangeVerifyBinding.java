/*
 * Wraps the fragment_creator_change_verify layout, whose root is a LinearLayout, in an object that
 * holds typed references to nine views inside it, so callers avoid repeated id lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required id
 * in a fixed order and, if all are found, creates the binding through the private constructor.
 * Otherwise it throws and names the first id it could not find. Every field is final and set once,
 * so a binding stays tied to the one view tree it was made from.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentCreatorChangeVerifyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type instead of a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemedEditText codeEditText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final FrameLayout submitButton;

  @NonNull
  public final FrameLayout submitLayout;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCreatorChangeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ThemedEditText codeEditText, @NonNull TextView hintText,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull FrameLayout submitButton,
      @NonNull FrameLayout submitLayout, @NonNull TextView timerTextView,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatorChangeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatorChangeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params
    // for the root, while attaching is left to the addView below, so bind receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_creator_change_verify, parent, false);
    // When attachToParent is true, the parent must be non-null despite the Nullable annotation; a
    // null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorChangeVerifyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup and breaks out of this block on a null result, so after
    // a break id holds the first missing view in this order. For example, if both hint_text and
    // toolbar were absent, only hint_text would be reported.
    missingId: {
      id = R.id.code_edit_text;
      ThemedEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new FragmentCreatorChangeVerifyBinding((LinearLayout) rootView, codeEditText, hintText,
          nestedScrollContainer, submitButton, submitLayout, timerTextView, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
