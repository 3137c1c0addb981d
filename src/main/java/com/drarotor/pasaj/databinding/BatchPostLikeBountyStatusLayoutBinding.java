/*
 * Wraps a layout whose root is itself the only view, a TextView. Bind performs no child lookup, so
 * likeBountyStatus and getRoot return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class BatchPostLikeBountyStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView likeBountyStatus;

  private BatchPostLikeBountyStatusLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView likeBountyStatus) {
    this.rootView = rootView;
    this.likeBountyStatus = likeBountyStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchPostLikeBountyStatusLayoutBinding bind(@NonNull View rootView) {
    // There is no child ID to report here, so the only check is on the root, and the message is
    // simply the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast and the one on the next line apply to the same view. A root that is not a TextView
    // throws ClassCastException before any binding is created.
    TextView textView = (TextView) rootView;

    return new BatchPostLikeBountyStatusLayoutBinding((TextView) rootView, textView);
  }

  @NonNull
  public static BatchPostLikeBountyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the TextView root itself. With attachToParent true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static BatchPostLikeBountyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.batch_post_like_bounty_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
