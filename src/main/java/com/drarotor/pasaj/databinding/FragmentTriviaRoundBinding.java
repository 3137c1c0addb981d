/*
 * Inflates or wraps a trivia-round layout whose root is a ConstraintLayout, and holds typed
 * references to its views so callers avoid repeated lookups. Both inflate overloads end in bind,
 * which is the only place an instance is built. bind looks up each required view beneath the root,
 * in a fixed order, and stops at the first one that is absent. It then throws, naming that view's
 * id. The ad slot is not exposed as a raw View but as the nested binding built from it, so its own
 * children are reached through adContainerLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.progress.vertical.ThreeBarsIndeterminateProgressView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTriviaRoundBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; at run time it is the same object that the public
   * container field holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding produced by TriviaRoundNativeAdEmptyItemBinding.bind on the found view, not
   * the view itself.
   */
  @NonNull
  public final TriviaRoundNativeAdEmptyItemBinding adContainerLayout;

  @NonNull
  public final SingleTouchRecyclerView answers;

  @NonNull
  public final SingleTouchRecyclerView choices;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and rootView refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView gameContainer;

  @NonNull
  public final SingleTouchRecyclerView helpers;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final FrameLayout nextContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final ThreeBarsIndeterminateProgressView progress;

  @NonNull
  public final TextView question;

  @NonNull
  public final MaterialCardView questionContainer;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final ConstraintLayout subjectContainer;

  @NonNull
  public final ImageView subjectIcon;

  @NonNull
  public final TextView subjectTitle;

  @NonNull
  public final ProgressBar timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHelperContainer;

  @NonNull
  public final ImageView topHelperIcon;

  @NonNull
  public final View topHelperLayout;

  @NonNull
  public final TextView topHelperPrice;

  @NonNull
  public final TextView topHelperTitle;

  private FragmentTriviaRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TriviaRoundNativeAdEmptyItemBinding adContainerLayout,
      @NonNull SingleTouchRecyclerView answers, @NonNull SingleTouchRecyclerView choices,
      @NonNull ConstraintLayout container, @NonNull NestedScrollView gameContainer,
      @NonNull SingleTouchRecyclerView helpers, @NonNull ImageView hero,
      @NonNull MaterialButton next, @NonNull FrameLayout nextContainer, @NonNull View overlay,
      @NonNull ThreeBarsIndeterminateProgressView progress, @NonNull TextView question,
      @NonNull MaterialCardView questionContainer, @NonNull TextView score,
      @NonNull TextView seconds, @NonNull Guideline statusBarGuide,
      @NonNull ConstraintLayout subjectContainer, @NonNull ImageView subjectIcon,
      @NonNull TextView subjectTitle, @NonNull ProgressBar timer, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topHelperContainer, @NonNull ImageView topHelperIcon,
      @NonNull View topHelperLayout, @NonNull TextView topHelperPrice,
      @NonNull TextView topHelperTitle) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.answers = answers;
    this.choices = choices;
    this.container = container;
    this.gameContainer = gameContainer;
    this.helpers = helpers;
    this.hero = hero;
    this.next = next;
    this.nextContainer = nextContainer;
    this.overlay = overlay;
    this.progress = progress;
    this.question = question;
    this.questionContainer = questionContainer;
    this.score = score;
    this.seconds = seconds;
    this.statusBarGuide = statusBarGuide;
    this.subjectContainer = subjectContainer;
    this.subjectIcon = subjectIcon;
    this.subjectTitle = subjectTitle;
    this.timer = timer;
    this.toolbar = toolbar;
    this.topHelperContainer = topHelperContainer;
    this.topHelperIcon = topHelperIcon;
    this.topHelperLayout = topHelperLayout;
    this.topHelperPrice = topHelperPrice;
    this.topHelperTitle = topHelperTitle;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor; the narrower return type is
   * allowed by Java's covariant overriding of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentTriviaRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTriviaRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_trivia_round, parent, false);
    // Attaching is done by hand after inflation so that the value handed to bind is the inflated
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view as well, but the view must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTriviaRoundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves id naming the
    // first missing view. Later views are not checked, so the error reports only one id even when
    // several are absent.
    missingId: {
      id = R.id.ad_container_layout;
      View adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind only ever receives a view that was
      // found.
      TriviaRoundNativeAdEmptyItemBinding binding_adContainerLayout = TriviaRoundNativeAdEmptyItemBinding.bind(adContainerLayout);

      id = R.id.answers;
      SingleTouchRecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.choices;
      SingleTouchRecyclerView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      // id is left unchanged here because no lookup happens and nothing can break. The field
      // simply aliases the root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.game_container;
      NestedScrollView gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.helpers;
      SingleTouchRecyclerView helpers = ViewBindings.findChildViewById(rootView, id);
      if (helpers == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_container;
      FrameLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ThreeBarsIndeterminateProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_container;
      MaterialCardView questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.subject_container;
      ConstraintLayout subjectContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectContainer == null) {
        break missingId;
      }

      id = R.id.subject_icon;
      ImageView subjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (subjectIcon == null) {
        break missingId;
      }

      id = R.id.subject_title;
      TextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      id = R.id.timer;
      ProgressBar timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_helper_container;
      ConstraintLayout topHelperContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHelperContainer == null) {
        break missingId;
      }

      id = R.id.top_helper_icon;
      ImageView topHelperIcon = ViewBindings.findChildViewById(rootView, id);
      if (topHelperIcon == null) {
        break missingId;
      }

      id = R.id.top_helper_layout;
      View topHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHelperLayout == null) {
        break missingId;
      }

      id = R.id.top_helper_price;
      TextView topHelperPrice = ViewBindings.findChildViewById(rootView, id);
      if (topHelperPrice == null) {
        break missingId;
      }

      id = R.id.top_helper_title;
      TextView topHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (topHelperTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument here is non-null.
      return new FragmentTriviaRoundBinding((ConstraintLayout) rootView, binding_adContainerLayout,
          answers, choices, container, gameContainer, helpers, hero, next, nextContainer, overlay,
          progress, question, questionContainer, score, seconds, statusBarGuide, subjectContainer,
          subjectIcon, subjectTitle, timer, toolbar, topHelperContainer, topHelperIcon,
          topHelperLayout, topHelperPrice, topHelperTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, ending in id/hero if, say, the hero view was the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resolved name appended, rather than as a null
    // field that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
