/*
 * Binds the trivia_record_heart_purchase_dialog_layout, whose rounded root holds one required
 * SingleTouchRecyclerView. inflate creates the view tree and delegates to bind. bind returns the
 * binding or throws, naming the missing recycler ID.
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

public final class TriviaRecordHeartPurchaseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private TriviaRecordHeartPurchaseDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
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
  public static TriviaRecordHeartPurchaseDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordHeartPurchaseDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by addView only when requested, so a null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.trivia_record_heart_purchase_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaRecordHeartPurchaseDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is searched for beneath the root only; if it is absent, id stays
      // R.id.recycler for the error below.
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new TriviaRecordHeartPurchaseDialogLayoutBinding((RoundedConstraintLayout) rootView,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
