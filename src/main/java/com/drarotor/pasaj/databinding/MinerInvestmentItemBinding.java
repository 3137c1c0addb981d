/*
 * Wraps the miner_investment_item layout, a ConstraintLayout root holding two text views found by
 * ID. inflate creates the tree and passes it to bind, which checks that each required child exists
 * before building the binding. If a child is missing, bind throws an exception naming the first
 * absent ID in lookup order.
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

import com.drarotor.pasaj.R;

public final class MinerInvestmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name, while rootView itself is
   * private.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  private MinerInvestmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull TextView tvTime, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinerInvestmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinerInvestmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params, and attaches nothing here.
    View root = inflater.inflate(R.layout.miner_investment_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinerInvestmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bg needs no lookup because it is the root itself. The cast runs before either ID check, so
      // a root of another type fails with ClassCastException rather than a missing-ID error.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // tv_time is checked before tv_value, so if both are missing only tv_time is reported.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      return new MinerInvestmentItemBinding((ConstraintLayout) rootView, bg, tvTime, tvValue);
    }
    // Converts the recorded numeric ID into its resource name, so the exception shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
