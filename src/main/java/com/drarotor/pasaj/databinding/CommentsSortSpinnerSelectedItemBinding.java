/*
 * Binds a layout whose root is a single TextView with no required children. bind therefore only
 * null-checks and casts, and getRoot() returns that TextView.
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

public final class CommentsSortSpinnerSelectedItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CommentsSortSpinnerSelectedItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsSortSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsSortSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. The parent only lends layout params, and
    // attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.comments_sort_spinner_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsSortSpinnerSelectedItemBinding bind(@NonNull View rootView) {
    // This runtime check backs up the annotation, which is not enforced. A root that is not a
    // TextView still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommentsSortSpinnerSelectedItemBinding((TextView) rootView);
  }
}
