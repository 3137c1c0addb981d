/*
 * Binds the profile header layout's 47 child views to typed, final fields so that callers can
 * reach them without calling findViewById again. A binding is obtained either through inflate,
 * which builds the layout and then delegates to bind, or through bind alone on a view tree that is
 * already inflated. bind looks up each child id in a fixed order. It either returns a fully
 * populated instance or throws on the first id it cannot find. So a binding never exists with a
 * null view field, and the constructor, being private, can only be reached from bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * Holds references only; it never reads or changes view state, and every field is final. Callers
 * therefore keep the same view objects for the lifetime of the binding.
 */
public final class TriviaProfileHeaderItemBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; outside
   * code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A ConstraintLayout helper that takes its position from the views it references, so it has no
   * content of its own to set.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final CardView createQuestion;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; the same
   * holds for the other clickable-view fields.
   */
  @NonNull
  public final View createQuestionClickableView;

  @NonNull
  public final ConstraintLayout createQuestionContainer;

  @NonNull
  public final TextView createQuestionMessage;

  @NonNull
  public final TextView daily;

  /**
   * A Layer helper groups the views it references so they can be moved or transformed together;
   * dailyContainer, totalContainer and weeklyContainer are the three Layer fields.
   */
  @NonNull
  public final Layer dailyContainer;

  @NonNull
  public final TextView dailyLabel;

  @NonNull
  public final LinearLayout guideContainer;

  @NonNull
  public final TextView guideDescription;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView olive;

  @NonNull
  public final CardView playFriendly;

  @NonNull
  public final View playFriendlyClickableView;

  @NonNull
  public final ConstraintLayout playFriendlyContainer;

  @NonNull
  public final ImageView playFriendlyHero;

  @NonNull
  public final TextView playFriendlyTitle;

  @NonNull
  public final CardView playRandom;

  @NonNull
  public final View playRandomClickableView;

  @NonNull
  public final ConstraintLayout playRandomContainer;

  @NonNull
  public final ImageView playRandomHero;

  @NonNull
  public final TextView playRandomTitle;

  @NonNull
  public final FrameLayout profile;

  @NonNull
  public final CardView record;

  @NonNull
  public final View recordClickableView;

  @NonNull
  public final ConstraintLayout recordContainer;

  @NonNull
  public final TextView recordMessage;

  @NonNull
  public final TextView recordScore;

  @NonNull
  public final TextView scores;

  /**
   * The two separators are separate ImageView fields with distinct ids, scores_separator_1 and
   * scores_separator_2.
   */
  @NonNull
  public final ImageView scoresSeparator1;

  @NonNull
  public final ImageView scoresSeparator2;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final TextView total;

  @NonNull
  public final Layer totalContainer;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView username;

  @NonNull
  public final CardView vip;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final View vipClickableView;

  @NonNull
  public final TextView vipMessage;

  @NonNull
  public final TextView weekly;

  @NonNull
  public final Layer weeklyContainer;

  @NonNull
  public final TextView weeklyLabel;

  /**
   * Takes the root and then the 47 children in the same order as the field declarations, and bind
   * passes its locals in that order. Many parameters share a type, for example TextView or
   * CardView. Swapping two arguments of the same type would still compile and would quietly wire
   * the wrong view to a field.
   */
  private TriviaProfileHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Barrier buttonsBarrier, @NonNull ImageView cover,
      @NonNull ImageView coverOverlay, @NonNull CardView createQuestion,
      @NonNull View createQuestionClickableView, @NonNull ConstraintLayout createQuestionContainer,
      @NonNull TextView createQuestionMessage, @NonNull TextView daily,
      @NonNull Layer dailyContainer, @NonNull TextView dailyLabel,
      @NonNull LinearLayout guideContainer, @NonNull TextView guideDescription,
      @NonNull TextView guideTitle, @NonNull TextView name, @NonNull ImageView olive,
      @NonNull CardView playFriendly, @NonNull View playFriendlyClickableView,
      @NonNull ConstraintLayout playFriendlyContainer, @NonNull ImageView playFriendlyHero,
      @NonNull TextView playFriendlyTitle, @NonNull CardView playRandom,
      @NonNull View playRandomClickableView, @NonNull ConstraintLayout playRandomContainer,
      @NonNull ImageView playRandomHero, @NonNull TextView playRandomTitle,
      @NonNull FrameLayout profile, @NonNull CardView record, @NonNull View recordClickableView,
      @NonNull ConstraintLayout recordContainer, @NonNull TextView recordMessage,
      @NonNull TextView recordScore, @NonNull TextView scores, @NonNull ImageView scoresSeparator1,
      @NonNull ImageView scoresSeparator2, @NonNull ImageButton settings, @NonNull TextView total,
      @NonNull Layer totalContainer, @NonNull TextView totalLabel, @NonNull TextView username,
      @NonNull CardView vip, @NonNull TextView vipButton, @NonNull View vipClickableView,
      @NonNull TextView vipMessage, @NonNull TextView weekly, @NonNull Layer weeklyContainer,
      @NonNull TextView weeklyLabel) {
    // No null checks happen here; bind has already returned early for any missing view, and that
    // is what upholds the @NonNull contract on each field.
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonsBarrier = buttonsBarrier;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.createQuestion = createQuestion;
    this.createQuestionClickableView = createQuestionClickableView;
    this.createQuestionContainer = createQuestionContainer;
    this.createQuestionMessage = createQuestionMessage;
    this.daily = daily;
    this.dailyContainer = dailyContainer;
    this.dailyLabel = dailyLabel;
    this.guideContainer = guideContainer;
    this.guideDescription = guideDescription;
    this.guideTitle = guideTitle;
    this.name = name;
    this.olive = olive;
    this.playFriendly = playFriendly;
    this.playFriendlyClickableView = playFriendlyClickableView;
    this.playFriendlyContainer = playFriendlyContainer;
    this.playFriendlyHero = playFriendlyHero;
    this.playFriendlyTitle = playFriendlyTitle;
    this.playRandom = playRandom;
    this.playRandomClickableView = playRandomClickableView;
    this.playRandomContainer = playRandomContainer;
    this.playRandomHero = playRandomHero;
    this.playRandomTitle = playRandomTitle;
    this.profile = profile;
    this.record = record;
    this.recordClickableView = recordClickableView;
    this.recordContainer = recordContainer;
    this.recordMessage = recordMessage;
    this.recordScore = recordScore;
    this.scores = scores;
    this.scoresSeparator1 = scoresSeparator1;
    this.scoresSeparator2 = scoresSeparator2;
    this.settings = settings;
    this.total = total;
    this.totalContainer = totalContainer;
    this.totalLabel = totalLabel;
    this.username = username;
    this.vip = vip;
    this.vipButton = vipButton;
    this.vipClickableView = vipClickableView;
    this.vipMessage = vipMessage;
    this.weekly = weekly;
    this.weeklyContainer = weeklyContainer;
    this.weeklyLabel = weeklyLabel;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to ConstraintLayout to match the
   * cast made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null root, LayoutInflater does not build LayoutParams from the
   * layout's root layout_* attributes, so the container that later adds this view supplies them.
   */
  @NonNull
  public static TriviaProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that set attachToParent to true must pass a non-null parent, because it is
   * dereferenced in that case.
   */
  @NonNull
  public static TriviaProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and parent only serves to build matching LayoutParams. Attaching is done separately
    // below, which keeps root as the value handed to bind.
    View root = inflater.inflate(R.layout.trivia_profile_header_item, parent, false);
    // Adding the view manually gives the same result as attaching during inflation, but bind still
    // receives the inflated root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception thrown by bind, so a layout that does not
    // match these fields fails at inflation time.
    return bind(root);
  }

  /**
   * The passed view must be the layout's root and must be a ConstraintLayout, since the final step
   * casts it. Lookups run in field-declaration order and stop at the first id that is not found,
   * so only that one id is reported even if several are absent.
   */
  @NonNull
  public static TriviaProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code after the block.
    // The only other exit is the return at its end.
    missingId: {
      // id is written before each lookup, so when the block is left it still holds the id whose
      // lookup just failed; the error message depends on this ordering.
      id = R.id.avatar;
      // findChildViewById searches the views below rootView rather than rootView itself, and it
      // infers the return type from the variable. A view with the right id but a different class
      // would therefore fail with a ClassCastException here rather than a missing-view error.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      ImageView coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.create_question;
      CardView createQuestion = ViewBindings.findChildViewById(rootView, id);
      if (createQuestion == null) {
        break missingId;
      }

      id = R.id.create_question_clickable_view;
      View createQuestionClickableView = ViewBindings.findChildViewById(rootView, id);
      if (createQuestionClickableView == null) {
        break missingId;
      }

      id = R.id.create_question_container;
      ConstraintLayout createQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (createQuestionContainer == null) {
        break missingId;
      }

      id = R.id.create_question_message;
      TextView createQuestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (createQuestionMessage == null) {
        break missingId;
      }

      id = R.id.daily;
      TextView daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.daily_container;
      Layer dailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyContainer == null) {
        break missingId;
      }

      id = R.id.daily_label;
      TextView dailyLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyLabel == null) {
        break missingId;
      }

      id = R.id.guide_container;
      LinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_description;
      TextView guideDescription = ViewBindings.findChildViewById(rootView, id);
      if (guideDescription == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // Each check beyond the first also depends on every earlier id having been found. For
      // example, if name is missing, olive and all later ids are never looked up.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.olive;
      ImageView olive = ViewBindings.findChildViewById(rootView, id);
      if (olive == null) {
        break missingId;
      }

      id = R.id.play_friendly;
      CardView playFriendly = ViewBindings.findChildViewById(rootView, id);
      if (playFriendly == null) {
        break missingId;
      }

      id = R.id.play_friendly_clickable_view;
      View playFriendlyClickableView = ViewBindings.findChildViewById(rootView, id);
      if (playFriendlyClickableView == null) {
        break missingId;
      }

      id = R.id.play_friendly_container;
      ConstraintLayout playFriendlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (playFriendlyContainer == null) {
        break missingId;
      }

      id = R.id.play_friendly_hero;
      ImageView playFriendlyHero = ViewBindings.findChildViewById(rootView, id);
      if (playFriendlyHero == null) {
        break missingId;
      }

      id = R.id.play_friendly_title;
      TextView playFriendlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (playFriendlyTitle == null) {
        break missingId;
      }

      id = R.id.play_random;
      CardView playRandom = ViewBindings.findChildViewById(rootView, id);
      if (playRandom == null) {
        break missingId;
      }

      id = R.id.play_random_clickable_view;
      View playRandomClickableView = ViewBindings.findChildViewById(rootView, id);
      if (playRandomClickableView == null) {
        break missingId;
      }

      id = R.id.play_random_container;
      ConstraintLayout playRandomContainer = ViewBindings.findChildViewById(rootView, id);
      if (playRandomContainer == null) {
        break missingId;
      }

      id = R.id.play_random_hero;
      ImageView playRandomHero = ViewBindings.findChildViewById(rootView, id);
      if (playRandomHero == null) {
        break missingId;
      }

      id = R.id.play_random_title;
      TextView playRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (playRandomTitle == null) {
        break missingId;
      }

      // profile is a FrameLayout found like the others; nothing here relies on its children, which
      // are not bound unless their ids appear in this list.
      id = R.id.profile;
      FrameLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.record;
      CardView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_clickable_view;
      View recordClickableView = ViewBindings.findChildViewById(rootView, id);
      if (recordClickableView == null) {
        break missingId;
      }

      id = R.id.record_container;
      ConstraintLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_message;
      TextView recordMessage = ViewBindings.findChildViewById(rootView, id);
      if (recordMessage == null) {
        break missingId;
      }

      id = R.id.record_score;
      TextView recordScore = ViewBindings.findChildViewById(rootView, id);
      if (recordScore == null) {
        break missingId;
      }

      id = R.id.scores;
      TextView scores = ViewBindings.findChildViewById(rootView, id);
      if (scores == null) {
        break missingId;
      }

      // Both separators are required: dropping either from the layout makes bind throw, even if
      // all the other views are present.
      id = R.id.scores_separator_1;
      ImageView scoresSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (scoresSeparator1 == null) {
        break missingId;
      }

      id = R.id.scores_separator_2;
      ImageView scoresSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (scoresSeparator2 == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_container;
      Layer totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The four vip lookups are consecutive, so a missing vip_button is reported only if vip
      // itself was found.
      id = R.id.vip;
      CardView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_button;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.vip_clickable_view;
      View vipClickableView = ViewBindings.findChildViewById(rootView, id);
      if (vipClickableView == null) {
        break missingId;
      }

      id = R.id.vip_message;
      TextView vipMessage = ViewBindings.findChildViewById(rootView, id);
      if (vipMessage == null) {
        break missingId;
      }

      id = R.id.weekly;
      TextView weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weekly_container;
      Layer weeklyContainer = ViewBindings.findChildViewById(rootView, id);
      if (weeklyContainer == null) {
        break missingId;
      }

      // This is the last lookup. If only weekly_label were absent, all 46 earlier lookups would
      // succeed, id would remain R.id.weekly_label, and the block would exit with that value.
      id = R.id.weekly_label;
      TextView weeklyLabel = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLabel == null) {
        break missingId;
      }

      // Reached only after all 47 lookups succeeded. The cast is the last point where a root of
      // the wrong type would fail, with a ClassCastException.
      return new TriviaProfileHeaderItemBinding((ConstraintLayout) rootView, avatar, buttonsBarrier,
          cover, coverOverlay, createQuestion, createQuestionClickableView,
          createQuestionContainer, createQuestionMessage, daily, dailyContainer, dailyLabel,
          guideContainer, guideDescription, guideTitle, name, olive, playFriendly,
          playFriendlyClickableView, playFriendlyContainer, playFriendlyHero, playFriendlyTitle,
          playRandom, playRandomClickableView, playRandomContainer, playRandomHero, playRandomTitle,
          profile, record, recordClickableView, recordContainer, recordMessage, recordScore,
          scores, scoresSeparator1, scoresSeparator2, settings, total, totalContainer, totalLabel,
          username, vip, vipButton, vipClickableView, vipMessage, weekly, weeklyContainer,
          weeklyLabel);
    }
    // getResourceName returns the full "package:type/entry" form. So the missing weekly_label case
    // produces "Missing required view with ID: " followed by a name ending in ":id/weekly_label".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never receive a partially bound object; they get an
    // exception at inflate or bind time instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
