/*
 * Holds references to the views of the coupon entry dialog: a RoundedConstraintLayout root, a
 * PreImeEditText for the code and a MaterialButton to validate it. inflate creates the tree and
 * passes it to bind, which finds both children by id and builds the holder only when both exist.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class CouponCodeInsertionDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final PreImeEditText coupon;

  @NonNull
  public final MaterialButton validate;

  private CouponCodeInsertionDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull PreImeEditText coupon, @NonNull MaterialButton validate) {
    this.rootView = rootView;
    this.coupon = coupon;
    this.validate = validate;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCodeInsertionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCodeInsertionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the root stays detached until the attachToParent
    // check below; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_code_insertion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCodeInsertionDialogBinding bind(@NonNull View rootView) {
    int id;
    // coupon is searched before validate, so a missing coupon is reported and validate is never
    // looked up; only when coupon exists can the message name validate.
    missingId: {
      id = R.id.coupon;
      PreImeEditText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.validate;
      MaterialButton validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // Requires the root to be a RoundedConstraintLayout; other root types throw
      // ClassCastException after both children were found.
      return new CouponCodeInsertionDialogBinding((RoundedConstraintLayout) rootView, coupon,
          validate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
