/*
 * Binds the views of the fragment_club_settings layout to typed fields, so callers need no id
 * lookups. Both inflate methods inflate the layout, may add it to a parent, then pass the root to
 * bind. bind fetches each required child by id in a fixed order, and either returns a filled
 * binding or throws naming the first id it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentClubSettingsBinding implements ViewBinding {
  /**
   * Same object as mainContainer; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it cannot be missing, only
   * of the wrong type.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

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

  private FragmentClubSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout mainContainer,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mainContainer = mainContainer;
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
  public static FragmentClubSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type, while adding the view is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_club_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before it searches, so after a break id still names the absent view; the
    // checks run top to bottom, so only the first missing id is reported.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // id is not changed here; a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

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

      return new FragmentClubSettingsBinding((ConstraintLayout) rootView, backButton,
          mainContainer, recyclerView, statusBarGuide, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // For example, with no toolbar child, id is still R.id.toolbar and the message ends with its
    // full resource name, in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
