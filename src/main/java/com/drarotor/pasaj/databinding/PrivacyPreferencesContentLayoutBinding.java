/*
 * Binds the privacy preferences content layout, whose root is a SingleTouchRecyclerView that also
 * serves as the recyclerView field. bind only checks for null and casts, so there is no
 * missing-child failure. A root of any other type throws ClassCastException.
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

public final class PrivacyPreferencesContentLayoutBinding implements ViewBinding {
  @NonNull
  private final SingleTouchRecyclerView rootView;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private PrivacyPreferencesContentLayoutBinding(@NonNull SingleTouchRecyclerView rootView,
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
  public static PrivacyPreferencesContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPreferencesContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.privacy_preferences_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPreferencesContentLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with message "rootView". Casting null would
    // otherwise succeed and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SingleTouchRecyclerView recyclerView = (SingleTouchRecyclerView) rootView;

    return new PrivacyPreferencesContentLayoutBinding((SingleTouchRecyclerView) rootView,
        recyclerView);
  }
}
