/*
 * Binds trivia_create_question_hint_item, whose only view is a TextView root. hint and getRoot
 * return that same TextView, and no child lookup happens.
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

public final class TriviaCreateQuestionHintItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hint;

  private TriviaCreateQuestionHintItemBinding(@NonNull TextView rootView, @NonNull TextView hint) {
    this.rootView = rootView;
    this.hint = hint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCreateQuestionHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the TextView is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is a separate addView call that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.trivia_create_question_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionHintItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself fails with ClassCastException when the layout root is some other
    // view type.
    TextView hint = (TextView) rootView;

    return new TriviaCreateQuestionHintItemBinding((TextView) rootView, hint);
  }
}
