/*
 * Gives typed access to the views of the club deletion verification layout: an edit text, several
 * text views, two frame layouts, a nested scroll view and the toolbar views. inflate builds the
 * tree from R.layout.fragment_club_deletion_verify and hands its root to bind, which can also take
 * a root inflated elsewhere. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one absent, so an instance never holds a null view. The
 * root must be a LinearLayout.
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

public final class FragmentClubDeletionVerifyBinding implements ViewBinding {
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
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private FragmentClubDeletionVerifyBinding(@NonNull LinearLayout rootView,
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
  public static FragmentClubDeletionVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubDeletionVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself, which is what
    // bind must search. Attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.fragment_club_deletion_verify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; passing null with true fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubDeletionVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break lands after this block with id naming the lookup that failed. For example, if
    // hint_text is absent, id holds R.id.hint_text and the views after it are never searched.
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

      // findChildViewById searches all descendants of the root, so these frame layouts may sit at
      // any depth. Both ids are required.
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

      // The cast comes after all lookups, so a root of another type throws ClassCastException only
      // once every view was found.
      return new FragmentClubDeletionVerifyBinding((LinearLayout) rootView, codeEditText, hintText,
          nestedScrollContainer, submitButton, submitLayout, timerTextView, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // Turns the numeric id into its resource name, so the message ends in, for example,
    // id/timer_text_view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
