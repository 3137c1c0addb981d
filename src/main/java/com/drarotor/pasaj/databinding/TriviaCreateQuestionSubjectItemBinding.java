/*
 * Wraps the trivia_create_question_subject_item layout, whose root is a single MaterialButton
 * exposed both as the root and as button. inflate creates it from the layout and hands it to bind,
 * which only checks and casts the root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class TriviaCreateQuestionSubjectItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Refers to the same instance as rootView; no child lookup is done.
   */
  @NonNull
  public final MaterialButton button;

  private TriviaCreateQuestionSubjectItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCreateQuestionSubjectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionSubjectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.trivia_create_question_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionSubjectItemBinding bind(@NonNull View rootView) {
    // Runtime guard, since @NonNull alone does not stop a null argument; the exception message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MaterialButton button = (MaterialButton) rootView;

    return new TriviaCreateQuestionSubjectItemBinding((MaterialButton) rootView, button);
  }
}
