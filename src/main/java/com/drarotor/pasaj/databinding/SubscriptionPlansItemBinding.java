/*
 * Binds subscription_plans_item: a ConstraintLayout root holding a MaterialButton, a FrameLayout
 * buttonContainer, a TextView message and a RecyclerView plans. inflate produces the tree and bind
 * resolves the four children in order. If any lookup fails, bind throws with the resource name of
 * the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarotor.pasaj.R;

public final class SubscriptionPlansItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, so the view under R.id.button must have that type.
   * findChildViewById is generic, so a mismatch surfaces as ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView plans;

  private SubscriptionPlansItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull FrameLayout buttonContainer, @NonNull TextView message, @NonNull RecyclerView plans) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.message = message;
    this.plans = plans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlansItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_plans_item, parent, false);
    // attachToParent true with a null parent fails on this call, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlansItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button is resolved first; if both it and later IDs are missing, the error names button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all four children were found.
      id = R.id.plans;
      RecyclerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      return new SubscriptionPlansItemBinding((ConstraintLayout) rootView, button, buttonContainer, message, plans);
    }
    // Only the break path reaches here, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
