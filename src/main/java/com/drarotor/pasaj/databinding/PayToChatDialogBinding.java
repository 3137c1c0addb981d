/*
 * Binds pay_to_chat_dialog, exposing a hero image, a title, a nested message layout,
 * payment-method separator views and text, a Group, two buttons and a plan list. inflate hands the
 * root to bind, which checks nine ids in a fixed order and throws a NullPointerException naming
 * the first that is missing. The message child is wrapped by
 * BaseConfirmationDialogTextLayoutBinding.bind, so this binding exposes that nested layout's
 * binding instead of a plain View.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class PayToChatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hero;

  /**
   * Wraps the view found under R.id.message. That layout's own views are reached through this
   * nested binding.
   */
  @NonNull
  public final BaseConfirmationDialogTextLayoutBinding message;

  @NonNull
  public final View paymentMethodsSeparatorEnd;

  @NonNull
  public final View paymentMethodsSeparatorStart;

  @NonNull
  public final TextView paymentMethodsSeparatorText;

  @NonNull
  public final MaterialButton planButton;

  @NonNull
  public final SingleTouchRecyclerView plans;

  /**
   * A ConstraintLayout Group is a helper found by id like a view, and is commonly used to change
   * the visibility of the views it references together.
   */
  @NonNull
  public final Group separatorContainer;

  @NonNull
  public final MaterialButton singleButton;

  @NonNull
  public final TextView title;

  private PayToChatDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hero,
      @NonNull BaseConfirmationDialogTextLayoutBinding message,
      @NonNull View paymentMethodsSeparatorEnd, @NonNull View paymentMethodsSeparatorStart,
      @NonNull TextView paymentMethodsSeparatorText, @NonNull MaterialButton planButton,
      @NonNull SingleTouchRecyclerView plans, @NonNull Group separatorContainer,
      @NonNull MaterialButton singleButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.hero = hero;
    this.message = message;
    this.paymentMethodsSeparatorEnd = paymentMethodsSeparatorEnd;
    this.paymentMethodsSeparatorStart = paymentMethodsSeparatorStart;
    this.paymentMethodsSeparatorText = paymentMethodsSeparatorText;
    this.planButton = planButton;
    this.plans = plans;
    this.separatorContainer = separatorContainer;
    this.singleButton = singleButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayToChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayToChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachment is handled by the following check.
    View root = inflater.inflate(R.layout.pay_to_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayToChatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.message;
      // A plain View is enough at this step, because its children are resolved by the nested bind
      // that follows.
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method before payment_methods_separator_end and the later ids are checked.
      BaseConfirmationDialogTextLayoutBinding binding_message = BaseConfirmationDialogTextLayoutBinding.bind(message);

      id = R.id.payment_methods_separator_end;
      View paymentMethodsSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsSeparatorEnd == null) {
        break missingId;
      }

      id = R.id.payment_methods_separator_start;
      View paymentMethodsSeparatorStart = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsSeparatorStart == null) {
        break missingId;
      }

      id = R.id.payment_methods_separator_text;
      TextView paymentMethodsSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsSeparatorText == null) {
        break missingId;
      }

      id = R.id.plan_button;
      MaterialButton planButton = ViewBindings.findChildViewById(rootView, id);
      if (planButton == null) {
        break missingId;
      }

      id = R.id.plans;
      SingleTouchRecyclerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      // A Group is located and required like any other child, so a layout without it fails here.
      id = R.id.separator_container;
      Group separatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (separatorContainer == null) {
        break missingId;
      }

      id = R.id.single_button;
      MaterialButton singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails this cast with
      // ClassCastException.
      return new PayToChatDialogBinding((ConstraintLayout) rootView, hero, binding_message,
          paymentMethodsSeparatorEnd, paymentMethodsSeparatorStart, paymentMethodsSeparatorText,
          planButton, plans, separatorContainer, singleButton, title);
    }
    // For example, if every view through plans is found but separator_container is not, id is
    // R.id.separator_container here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
