/*
 * Wraps an inflated suggestion-title layout whose root is itself a TextView, and hands callers
 * that one view through both getRoot and the title field. Both inflate overloads load the layout
 * and pass it to bind, which checks for null and casts. bind can also be called directly on a view
 * inflated elsewhere.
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

public final class RegisterUsernameSuggestionTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private RegisterUsernameSuggestionTitleItemBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterUsernameSuggestionTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUsernameSuggestionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.register_username_suggestion_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterUsernameSuggestionTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root view itself, so no child lookup is done; a root that is not a TextView
    // fails here with ClassCastException.
    TextView title = (TextView) rootView;

    return new RegisterUsernameSuggestionTitleItemBinding((TextView) rootView, title);
  }
}
