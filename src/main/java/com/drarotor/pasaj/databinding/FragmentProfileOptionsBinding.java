/*
 * Binds the views of the fragment_profile_options layout to typed fields. Either inflate overload
 * inflates the layout and passes the root to bind, which can also be called on a root the caller
 * already holds. bind checks each required id under the root in field order and throws with the
 * resource name of the first absent one. The private constructor runs only after all of them are
 * found, so no field of a returned binding is null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Fields are final and set once, so an instance describes one inflated tree for its whole life.
 */
public final class FragmentProfileOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final CardView supportContainer;

  @NonNull
  public final TextView supportCta;

  @NonNull
  public final ConstraintLayout supportLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private FragmentProfileOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactSupport, @NonNull ImageButton navigation,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull CardView supportContainer,
      @NonNull TextView supportCta, @NonNull ConstraintLayout supportLayout,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.supportContainer = supportContainer;
    this.supportCta = supportCta;
    this.supportLayout = supportLayout;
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
  public static FragmentProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step so bind works the
    // same way on an attached or detached root. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException. The
   * checks follow field order, so if both navigation and toolbar are missing, the message names
   * navigation.
   */
  @NonNull
  public static FragmentProfileOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.support_container;
      CardView supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = R.id.support_cta;
      TextView supportCta = ViewBindings.findChildViewById(rootView, id);
      if (supportCta == null) {
        break missingId;
      }

      id = R.id.support_layout;
      // A nested ConstraintLayout looked up by id; it is separate from the root that getRoot
      // returns.
      ConstraintLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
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

      // Reached only when all nine lookups have succeeded.
      return new FragmentProfileOptionsBinding((ConstraintLayout) rootView, contactSupport,
          navigation, recyclerView, supportContainer, supportCta, supportLayout, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // id holds the value set just before the failed lookup, so a missing support_cta gives a
    // message ending in id/support_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
