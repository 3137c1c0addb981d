/*
 * Binds the club_theme_recycler_item layout, whose root is itself a SingleTouchRecyclerView, so
 * root and recyclerView are one object and bind only checks for null and casts.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ClubThemeRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final SingleTouchRecyclerView rootView;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private ClubThemeRecyclerItemBinding(@NonNull SingleTouchRecyclerView rootView,
      @NonNull SingleTouchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SingleTouchRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubThemeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubThemeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added to parent only in the attachToParent branch,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.club_theme_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubThemeRecyclerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a SingleTouchRecyclerView; the same
    // reference is cast again for the root field.
    SingleTouchRecyclerView recyclerView = (SingleTouchRecyclerView) rootView;

    return new ClubThemeRecyclerItemBinding((SingleTouchRecyclerView) rootView, recyclerView);
  }
}
