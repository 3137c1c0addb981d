/*
 * Binds the wrongway_actions_dialog_layout view tree to typed fields: a back ImageView, a leave
 * TextView, a leaveContainer FrameLayout, a title and a SingleTouchRecyclerView. A caller either
 * inflates through an inflate overload, which delegates to bind, or calls bind on a root it
 * already holds. bind checks every child in a fixed order and either returns a holder with all
 * fields set or throws, so a returned holder never carries a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class WrongwayActionsDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leave;

  @NonNull
  public final FrameLayout leaveContainer;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final TextView title;

  private WrongwayActionsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView leave, @NonNull FrameLayout leaveContainer,
      @NonNull SingleTouchRecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leave = leave;
    this.leaveContainer = leaveContainer;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and when attachToParent
    // is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.wrongway_actions_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayActionsDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id; the
    // constructor is reached only when all five lookups succeed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.leave_container;
      FrameLayout leaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaveContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new WrongwayActionsDialogLayoutBinding((LinearLayout) rootView, backButton, leave,
          leaveContainer, recycler, title);
    }
    // Checks run back_button, leave, leave_container, recycler, title, and stop at the first gap;
    // if recycler and title are both absent, the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
