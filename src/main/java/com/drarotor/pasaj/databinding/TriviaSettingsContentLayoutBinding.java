/*
 * Binds the settings content layout, whose root is a SingleTouchRecyclerView exposed both through
 * getRoot and as recyclerView; bind only checks the root for null and casts it, with no child
 * lookups.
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

public final class TriviaSettingsContentLayoutBinding implements ViewBinding {
  @NonNull
  private final SingleTouchRecyclerView rootView;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private TriviaSettingsContentLayoutBinding(@NonNull SingleTouchRecyclerView rootView,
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
  public static TriviaSettingsContentLayoutBinding bind(@NonNull View rootView) {
    // Null input fails with NullPointerException("rootView") rather than surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same view; a root of any other class throws ClassCastException.
    SingleTouchRecyclerView recyclerView = (SingleTouchRecyclerView) rootView;

    return new TriviaSettingsContentLayoutBinding((SingleTouchRecyclerView) rootView, recyclerView
        );
  }

  @NonNull
  public static TriviaSettingsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaSettingsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.trivia_settings_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
