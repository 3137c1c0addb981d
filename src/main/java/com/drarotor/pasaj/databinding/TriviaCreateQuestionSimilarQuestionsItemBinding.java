/*
 * Binds the trivia_create_question_similar_questions_item layout: a ConstraintLayout root with a
 * Group called container, description and title TextViews, and a SingleTouchRecyclerView called
 * questions. inflate builds the tree from the layout and passes it to bind. bind resolves the four
 * children in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it did not find. Only the final fields keep the views,
 * so each bind call repeats every lookup.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class TriviaCreateQuestionSimilarQuestionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Group, so a view of another type under R.id.container fails its assignment in bind
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final TextView description;

  @NonNull
  public final SingleTouchRecyclerView questions;

  @NonNull
  public final TextView title;

  private TriviaCreateQuestionSimilarQuestionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group container, @NonNull TextView description,
      @NonNull SingleTouchRecyclerView questions, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.questions = questions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params;
    // a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.trivia_create_question_similar_questions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCreateQuestionSimilarQuestionsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run as container, description, questions, title. With container and description
      // present but questions absent, the block is left with id equal to R.id.questions, and title
      // is never looked up.
      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.questions;
      SingleTouchRecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast comes last, so a root that is not a
      // ConstraintLayout throws ClassCastException only after every lookup succeeds.
      return new TriviaCreateQuestionSimilarQuestionsItemBinding((ConstraintLayout) rootView,
          container, description, questions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
