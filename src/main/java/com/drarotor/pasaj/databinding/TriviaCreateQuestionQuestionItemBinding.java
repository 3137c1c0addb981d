/*
 * Wraps the trivia_create_question_question_item layout, whose root view is itself a
 * ThemedEditText, so the binding holds that one view under two fields. Callers either inflate,
 * which builds the view from the layout and hands it to bind, or call bind on a view they already
 * have.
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

public final class TriviaCreateQuestionQuestionItemBinding implements ViewBinding {
  @NonNull
  private final ThemedEditText rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ThemedEditText edit;

  private TriviaCreateQuestionQuestionItemBinding(@NonNull ThemedEditText rootView,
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
  public static TriviaCreateQuestionQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent, while the add below happens only on request; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.trivia_create_question_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionQuestionItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null view is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a ThemedEditText.
    ThemedEditText edit = (ThemedEditText) rootView;

    return new TriviaCreateQuestionQuestionItemBinding((ThemedEditText) rootView, edit);
  }
}
