/*
 * Gives typed access to the fragment_trivia_game_rules layout, whose children are the back button,
 * toolbar, titles and paired description and reputation texts for win, lose, tie and timeout, plus
 * surrender texts. inflate builds the tree and hands its root to bind, which checks sixteen child
 * ids in a fixed order and throws on the first one absent. No child is wrapped in a nested
 * binding: each field is the view that was found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Can only be created by bind, so all sixteen fields plus the root are non-null in any instance.
 */
public final class FragmentTriviaGameRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView loseDescription;

  @NonNull
  public final TextView loseReputation;

  @NonNull
  public final TextView surrenderCost;

  @NonNull
  public final TextView surrenderDescription;

  @NonNull
  public final TextView tieDescription;

  @NonNull
  public final TextView tieReputation;

  @NonNull
  public final TextView timeoutDescription;

  @NonNull
  public final TextView timeoutReputation;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView winDescription;

  @NonNull
  public final TextView winReputation;

  /**
   * Takes views already found and checked by bind; it does no lookups or checks of its own.
   */
  private FragmentTriviaGameRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView description,
      @NonNull TextView loseDescription, @NonNull TextView loseReputation,
      @NonNull TextView surrenderCost, @NonNull TextView surrenderDescription,
      @NonNull TextView tieDescription, @NonNull TextView tieReputation,
      @NonNull TextView timeoutDescription, @NonNull TextView timeoutReputation,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle, @NonNull TextView winDescription,
      @NonNull TextView winReputation) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.loseDescription = loseDescription;
    this.loseReputation = loseReputation;
    this.surrenderCost = surrenderCost;
    this.surrenderDescription = surrenderDescription;
    this.tieDescription = tieDescription;
    this.tieReputation = tieReputation;
    this.timeoutDescription = timeoutDescription;
    this.timeoutReputation = timeoutReputation;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.winDescription = winDescription;
    this.winReputation = winReputation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so the caller places the returned root
   * itself.
   */
  @NonNull
  public static FragmentTriviaGameRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaGameRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, while still letting the parent supply layout params; the manual addView afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trivia_game_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both paths, so a layout missing any required id throws here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaGameRulesBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it equal to the id that was not found.
    int id;
    // Every null result jumps out of this labelled block to the error at its end; a normal exit
    // from the block happens only through the return, once all sixteen views exist.
    missingId: {
      id = R.id.back_button;
      // Returns null when no descendant of rootView has the id; the root itself is not a match.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lose_description;
      TextView loseDescription = ViewBindings.findChildViewById(rootView, id);
      if (loseDescription == null) {
        break missingId;
      }

      id = R.id.lose_reputation;
      TextView loseReputation = ViewBindings.findChildViewById(rootView, id);
      if (loseReputation == null) {
        break missingId;
      }

      id = R.id.surrender_cost;
      TextView surrenderCost = ViewBindings.findChildViewById(rootView, id);
      if (surrenderCost == null) {
        break missingId;
      }

      id = R.id.surrender_description;
      TextView surrenderDescription = ViewBindings.findChildViewById(rootView, id);
      if (surrenderDescription == null) {
        break missingId;
      }

      id = R.id.tie_description;
      TextView tieDescription = ViewBindings.findChildViewById(rootView, id);
      if (tieDescription == null) {
        break missingId;
      }

      id = R.id.tie_reputation;
      TextView tieReputation = ViewBindings.findChildViewById(rootView, id);
      if (tieReputation == null) {
        break missingId;
      }

      id = R.id.timeout_description;
      TextView timeoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeoutDescription == null) {
        break missingId;
      }

      id = R.id.timeout_reputation;
      TextView timeoutReputation = ViewBindings.findChildViewById(rootView, id);
      if (timeoutReputation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.win_description;
      TextView winDescription = ViewBindings.findChildViewById(rootView, id);
      if (winDescription == null) {
        break missingId;
      }

      id = R.id.win_reputation;
      TextView winReputation = ViewBindings.findChildViewById(rootView, id);
      if (winReputation == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups passed.
      return new FragmentTriviaGameRulesBinding((ConstraintLayout) rootView, backButton, description,
          loseDescription, loseReputation, surrenderCost, surrenderDescription, tieDescription,
          tieReputation, timeoutDescription, timeoutReputation, title, toolbar,
          toolbarBottomDivider, toolbarTitle, winDescription, winReputation);
    }
    // Converts the failing id into its full resource name, e.g. a missing win_reputation yields a
    // message ending in com.drarotor.pasaj:id/win_reputation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
