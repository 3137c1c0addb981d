/*
 * Wraps the trivia_create_question_title_item layout, whose root is a lone TextView that serves
 * both as the root and as title. inflate builds the view and hands it to bind, which checks it for
 * null and casts it.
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

public final class TriviaCreateQuestionTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final TextView title;

  private TriviaCreateQuestionTitleItemBinding(@NonNull TextView rootView,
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
  public static TriviaCreateQuestionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root suitable layout params; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trivia_create_question_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionTitleItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a TextView.
    TextView title = (TextView) rootView;

    return new TriviaCreateQuestionTitleItemBinding((TextView) rootView, title);
  }
}
