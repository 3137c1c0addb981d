/*
 * Binds the top_user_ellipsis_item layout, whose root is itself an ImageView, so the single
 * badRank reference and getRoot return the same view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class TopUserEllipsisItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView badRank;

  private TopUserEllipsisItemBinding(@NonNull ImageView rootView, @NonNull ImageView badRank) {
    this.rootView = rootView;
    this.badRank = badRank;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUserEllipsisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUserEllipsisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.top_user_ellipsis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUserEllipsisItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed: the root is cast directly, which throws ClassCastException if it
    // is not an ImageView.
    ImageView badRank = (ImageView) rootView;

    return new TopUserEllipsisItemBinding((ImageView) rootView, badRank);
  }
}
