/*
 * Binds trivia_game_round_item: a ConstraintLayout root with TextViews icons and subject and two
 * RecyclerViews, myAnswers and opponentAnswers. inflate builds the tree and passes it to bind.
 * bind checks icons, my_answers, opponent_answers and subject in that order, and either returns a
 * binding holding all four or throws naming the first ID it did not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaGameRoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite the plural name, so its content is set as text rather than as
   * images.
   */
  @NonNull
  public final TextView icons;

  @NonNull
  public final RecyclerView myAnswers;

  @NonNull
  public final RecyclerView opponentAnswers;

  @NonNull
  public final TextView subject;

  /**
   * Private, so only bind constructs it, after every child lookup returned a view.
   */
  private TriviaGameRoundItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icons, @NonNull RecyclerView myAnswers, @NonNull RecyclerView opponentAnswers, @NonNull TextView subject) {
    this.rootView = rootView;
    this.icons = icons;
    this.myAnswers = myAnswers;
    this.opponentAnswers = opponentAnswers;
    this.subject = subject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaGameRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaGameRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call below needs
    // it.
    View root = inflater.inflate(R.layout.trivia_game_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaGameRoundItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icons;
      TextView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      // The XML ID my_answers maps to the field myAnswers, and opponent_answers to
      // opponentAnswers.
      id = R.id.my_answers;
      RecyclerView myAnswers = ViewBindings.findChildViewById(rootView, id);
      if (myAnswers == null) {
        break missingId;
      }

      // Example: if my_answers is found but opponent_answers is not, id holds
      // R.id.opponent_answers at the break and the message names it.
      id = R.id.opponent_answers;
      RecyclerView opponentAnswers = ViewBindings.findChildViewById(rootView, id);
      if (opponentAnswers == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new TriviaGameRoundItemBinding((ConstraintLayout) rootView, icons, myAnswers, opponentAnswers, subject);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
