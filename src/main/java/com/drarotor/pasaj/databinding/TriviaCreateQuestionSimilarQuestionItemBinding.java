/*
 * Binds the trivia_create_question_similar_question_item layout: a ConstraintLayout root holding
 * two TextViews, icon and text. inflate creates the view tree and passes it to bind, which looks
 * up both children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaCreateQuestionSimilarQuestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView text;

  private TriviaCreateQuestionSimilarQuestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trivia_create_question_similar_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, icon then text. If icon is present but text is absent, id
      // still holds R.id.text at the break, so the message names the resource ending in id/text.
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new TriviaCreateQuestionSimilarQuestionItemBinding((ConstraintLayout) rootView, icon,
          text);
    }
    // getResourceName turns the int id back into its full package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
