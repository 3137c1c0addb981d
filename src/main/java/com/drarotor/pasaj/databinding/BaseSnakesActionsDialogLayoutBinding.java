/*
 * Binds the actions dialog layout: a ConstraintLayout root with a back button, a leave button, a
 * title and a SingleTouchRecyclerView list. Each inflate overload inflates the layout resource and
 * passes the root to bind. Bind resolves all four views by ID before constructing the binding, so
 * each public field refers to a view that exists in the inflated tree.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class BaseSnakesActionsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton leave;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final TextView title;

  private BaseSnakesActionsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialButton leave,
      @NonNull SingleTouchRecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leave = leave;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up back_button, leave, recycler and title in that order, and the first one missing ends
   * the search. For example, if leave and recycler are both absent, the message names leave only.
   * When all four are found, the root is cast to ConstraintLayout, which throws ClassCastException
   * for other root types.
   */
  @NonNull
  public static BaseSnakesActionsDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        id = R.id.back_button;
        break missingId;
      }

      MaterialButton leave = ViewBindings.findChildViewById(rootView, R.id.leave);
      if (leave == null) {
        id = R.id.leave;
        break missingId;
      }

      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new BaseSnakesActionsDialogLayoutBinding((ConstraintLayout) rootView, backButton,
          leave, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseSnakesActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false so that bind gets the layout root and not the parent.
   * Attaching then happens through addView, which needs parent to be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static BaseSnakesActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_snakes_actions_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
