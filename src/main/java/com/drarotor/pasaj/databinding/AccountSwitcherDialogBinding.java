/*
 * Binds the account_switcher_dialog layout: a rounded constraint layout root holding one required
 * SingleTouchRecyclerView. inflate inflates without attaching, adds the root to the parent on
 * request, then hands it to bind. bind finds the recycler by id or throws a NullPointerException
 * with the resource name of the missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class AccountSwitcherDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Looked up by R.id.recycler; bind fails rather than leave this null.
   */
  @NonNull
  public final SingleTouchRecyclerView recycler;

  private AccountSwitcherDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still takes layout params from the parent.
    View root = inflater.inflate(R.layout.account_switcher_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSwitcherDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    // A break sends control to the throw below instead of the return.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundedConstraintLayout.
      return new AccountSwitcherDialogBinding((RoundedConstraintLayout) rootView, recycler);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
