/*
 * Holds references to the six required views of the fragment_notification_settings layout under
 * its ConstraintLayout root. inflate creates the tree from that layout and hands it to bind, which
 * looks up each ID below the root in order. bind returns an instance only when all six views are
 * present. The first missing ID ends the lookups and is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final ImageButton optionsButton;

  /**
   * Declared as the project's SingleTouchRecyclerView, so the view with this ID must be of that
   * class or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton navigation, @NonNull ImageButton optionsButton,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.optionsButton = optionsButton;
    this.recyclerView = recyclerView;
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
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the settings root itself is returned, and the parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the throw can name it after a break.
    int id;
    // Any null lookup jumps past the return to the throw; if navigation is found but
    // options_button is not, the remaining four views are never looked up.
    missingId: {
      id = R.id.navigation;
      ImageButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, navigation,
          optionsButton, recyclerView, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Produces a name such as com.drarotor.pasaj:id/navigation for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message holds the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
