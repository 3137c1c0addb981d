/*
 * Binds the reputation description dialog layout and exposes only its RoundedConstraintLayout
 * root, with no child views. The inflate overloads load the layout and defer to bind, which checks
 * for null and casts. The one-argument inflate returns an unattached view for the caller to place.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class ReputationDescriptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private ReputationDescriptionDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReputationDescriptionDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReputationDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done without attaching, and the view is added afterwards only when asked, which
    // needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.reputation_description_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReputationDescriptionDialogLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child ids to check, so a root of any other view class throws ClassCastException
    // here.
    return new ReputationDescriptionDialogLayoutBinding((RoundedConstraintLayout) rootView);
  }
}
