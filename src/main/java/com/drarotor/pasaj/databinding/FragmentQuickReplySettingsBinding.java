/*
 * Binds the quick reply settings layout to typed view references. Either inflate overload inflates
 * the layout and passes it to bind. bind looks up each required child by id and builds the binding
 * only when all of them are found. The root serves both as getRoot's result and as the container
 * field, so the two always refer to the same ConstraintLayout. A missing child ends binding with a
 * NullPointerException naming its id, so no field is ever left null.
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

public final class FragmentQuickReplySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores this same object in container
   * as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentQuickReplySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout container, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.container = container;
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
  public static FragmentQuickReplySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the inflated root gets no parent layout params and is
    // never added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickReplySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps root
    // detached so it is added only once, below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_quick_reply_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickReplySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.add_button;
      // The generic result is cast at this assignment, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, because the child search
      // covers only the root's descendants; the cast throws ClassCastException when the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new FragmentQuickReplySettingsBinding((ConstraintLayout) rootView, addButton,
          backButton, container, recyclerView, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Reached only through a break, so id holds the first view found missing; a layout lacking
    // back_button gives a message ending in ":id/back_button", the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
