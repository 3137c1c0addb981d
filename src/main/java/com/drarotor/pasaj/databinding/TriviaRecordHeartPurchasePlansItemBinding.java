/*
 * Binds the trivia_record_heart_purchase_plans_item layout: a ConstraintLayout root holding a
 * MaterialButton and a SingleTouchRecyclerView of plans. Both inflate overloads end in bind, which
 * checks the two IDs in order. It returns a binding only when both are present, and otherwise
 * throws, naming the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class TriviaRecordHeartPurchasePlansItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SingleTouchRecyclerView plans;

  private TriviaRecordHeartPurchasePlansItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull SingleTouchRecyclerView plans) {
    this.rootView = rootView;
    this.button = button;
    this.plans = plans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRecordHeartPurchasePlansItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordHeartPurchasePlansItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.trivia_record_heart_purchase_plans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaRecordHeartPurchasePlansItemBinding bind(@NonNull View rootView) {
    // Tracks the last ID searched: if button is missing, the error names button and plans is never
    // looked up; if only plans is missing, the error names plans.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.plans;
      SingleTouchRecyclerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      return new TriviaRecordHeartPurchasePlansItemBinding((ConstraintLayout) rootView, button,
          plans);
    }
    // Runs only after a break; the full resource name of the missing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
