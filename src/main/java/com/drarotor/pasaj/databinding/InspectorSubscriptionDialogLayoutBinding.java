/*
 * Binds a dialog layout whose root is a RoundedConstraintLayout holding a SingleTouchRecyclerView.
 * inflate creates the layout and passes the root to bind, which throws naming the recycler id if
 * that child is missing.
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

public final class InspectorSubscriptionDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as RoundedConstraintLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private InspectorSubscriptionDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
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
  public static InspectorSubscriptionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so the block either returns the binding or breaks with the
    // recycler id.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RoundedConstraintLayout.
      return new InspectorSubscriptionDialogLayoutBinding((RoundedConstraintLayout) rootView,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorSubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorSubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspector_subscription_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
