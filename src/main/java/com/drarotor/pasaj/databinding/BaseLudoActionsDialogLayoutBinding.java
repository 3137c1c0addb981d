/*
 * Wraps the actions-dialog layout, whose root is a LinearLayout holding one
 * SingleTouchRecyclerView, so callers reach the list through a typed field instead of repeated
 * lookups. Both inflate overloads inflate the layout resource and pass the new root to bind, and
 * bind can also be called directly on a view inflated elsewhere.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class BaseLudoActionsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private BaseLudoActionsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up R.id.recycler among the root's descendants. If it is absent, control leaves the
   * labeled block and the ID's resource name goes into a NullPointerException, so a binding with a
   * null field is never returned.
   */
  @NonNull
  public static BaseLudoActionsDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a LinearLayout.
      return new BaseLudoActionsDialogLayoutBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseLudoActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, so bind gets the layout's own
   * root and not the parent. The parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static BaseLudoActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_ludo_actions_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
