/*
 * Binds the views of the fragment_club_theme layout to final typed fields. The inflate methods
 * inflate the layout, optionally add it to a parent, and end in bind. bind looks up ten children
 * by id in the order the fields are declared. It returns a binding only if all ten are found, and
 * otherwise throws with the name of the first missing id. Unlike the settings binding, it has no
 * field that aliases the root. The confirm views are looked up individually alongside the Group
 * that holds them.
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

public final class FragmentClubThemeBinding implements ViewBinding {
  /**
   * Returned by getRoot; none of the looked-up fields is this root object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A ConstraintLayout Group found by id like any other child, so the layout must declare it with
   * the confirm_container id or bind fails.
   */
  @NonNull
  public final Group confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  /**
   * Typed as a plain View, so bind accepts any view class under the confirm_layout id.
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

  private FragmentClubThemeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentClubThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent is fixed to false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build suitable layout params; the false flag
    // stops it from adding the view itself.
    View root = inflater.inflate(R.layout.fragment_club_theme, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Any null lookup breaks out of this labeled block. Because id was set just before that
    // lookup, the code after the block reports that exact view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If this lookup fails, back_button was already found, so the error names confirm_container,
      // not any later id.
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

      // The cast cannot fail here only if the root is a ConstraintLayout. Every lookup has already
      // passed before it is reached.
      return new FragmentClubThemeBinding((ConstraintLayout) rootView, backButton, confirmContainer,
          confirmIcon, confirmLayout, confirmText, recyclerView, statusBarGuide, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // For example, a layout without confirm_icon reaches here with id equal to R.id.confirm_icon,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
