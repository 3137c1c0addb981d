/*
 * Binds trivia_create_question_choice_item, a layout made of one ThemedEditText that is both the
 * root and the edit field, so getRoot and edit refer to the same view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class TriviaCreateQuestionChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ThemedEditText rootView;

  @NonNull
  public final ThemedEditText edit;

  private TriviaCreateQuestionChoiceItemBinding(@NonNull ThemedEditText rootView,
      @NonNull ThemedEditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public ThemedEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCreateQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.trivia_create_question_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionChoiceItemBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ThemedEditText.
    ThemedEditText edit = (ThemedEditText) rootView;

    return new TriviaCreateQuestionChoiceItemBinding((ThemedEditText) rootView, edit);
  }
}
