/*
 * Gives typed access to the trivia question-creation layout: submit button, message text, list,
 * rules button and an included progress header. inflate creates the view tree and hands it to
 * bind, which resolves each required id in order. The header view is wrapped in a
 * HeaderProgressLayoutBinding, so its children are reached through toolbarProgress. An absent view
 * makes bind throw with its resource name, and no instance is returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the trivia question creation screen: the question form list, its message, the rules button and the submit button.
 */
public final class FragmentTriviaCreateQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ImageButton rules;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentTriviaCreateQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextView message, @NonNull SingleTouchRecyclerView recycler, @NonNull ImageButton rules, @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.recycler = recycler;
    this.rules = rules;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaCreateQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaCreateQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view. Attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_trivia_create_question, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaCreateQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first missing view in the
    // order button, message, recycler, rules, toolbar_progress.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rules;
      ImageButton rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Kept as a plain View because it is only used to build the nested header binding below.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // toolbar_progress is the last lookup, so when this runs no later lookup can fail and
      // discard the nested binding.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // The cast requires a ConstraintLayout root, the type getRoot declares.
      return new FragmentTriviaCreateQuestionBinding((ConstraintLayout) rootView, button, message, recycler, rules, binding_toolbarProgress);
    }
    // Converts the remembered id to its resource name, and reports the missing view as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
