/*
 * Binds the payment_option_selector_dialog layout, whose root is a RoundedConstraintLayout holding
 * a SingleTouchRecyclerView. inflate creates the layout and defers to bind. bind requires the
 * recycler to exist below the root and otherwise throws an exception carrying the recycler's
 * resource name. getRoot returns the rounded layout typed as such, so callers can use its own
 * methods without casting.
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
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class PaymentOptionSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private PaymentOptionSelectorDialogBinding(@NonNull RoundedConstraintLayout rootView,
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
  public static PaymentOptionSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching is done separately below, so the
    // returned view is always the dialog's root.
    View root = inflater.inflate(R.layout.payment_option_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionSelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      // Only the root's descendants are searched. A recycler that was itself the root would not be
      // found, and bind would throw.
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout after the recycler is found. Any other root
      // type fails here with ClassCastException.
      return new PaymentOptionSelectorDialogBinding((RoundedConstraintLayout) rootView, recycler);
    }
    // Turns the numeric ID into a readable resource name, so the message says recycler and not a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
