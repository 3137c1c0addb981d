/*
 * Binds the views of the fragment_profile_personalization layout to typed fields. Either inflate
 * overload inflates the layout and passes the root to bind; bind can also be called on a root the
 * caller already holds. bind looks up each required id under the root in field order and throws
 * with the resource name of the first one that is absent. Only after all lookups succeed does it
 * build the instance through the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Each field is final and assigned once, so one instance maps one inflated tree and does not
 * follow later changes to it.
 */
public final class FragmentProfilePersonalizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private and reached only from bind, after each argument has passed its null check.
   */
  private FragmentProfilePersonalizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Group confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull View confirmLayout, @NonNull TextView confirmText,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.recyclerView = recyclerView;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater size the root for that parent
    // without adding it; the add below is kept separate so bind always gets the same root.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException. Because
   * checks follow field order, a layout missing both confirm_icon and toolbar reports
   * confirm_icon.
   */
  @NonNull
  public static FragmentProfilePersonalizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      Group confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      // Fetched as a plain View, so the only check is that the id exists under the root.
      id = R.id.confirm_layout;
      View confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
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

      // Reached only when every lookup above found its view.
      return new FragmentProfilePersonalizationBinding((ConstraintLayout) rootView, backButton,
          confirmContainer, confirmIcon, confirmLayout, confirmText, recyclerView, statusBarGuide,
          toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Runs only after a break, with id left at the failing lookup; a missing status_bar_guide
    // yields a message ending in id/status_bar_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
