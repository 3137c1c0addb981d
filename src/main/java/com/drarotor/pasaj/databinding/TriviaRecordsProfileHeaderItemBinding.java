/*
 * Binds the profile header layout, a ConstraintLayout root holding 27 required child views, to
 * typed references. inflate builds the tree from the layout resource and hands its root to bind.
 * bind finds every child by id in alphabetical field order, stops at the first one absent, and
 * otherwise passes all of them to the private constructor in that same order. The holder keeps
 * only final references to the views of the tree it was bound to.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaRecordsProfileHeaderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CircleImageView, so a view of another class carrying R.id.avatar makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final TextView daily;

  /**
   * dailyContainer, totalContainer and weeklyContainer are ConstraintLayout Layer helpers,
   * required and found by id exactly like the visible views.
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
  public final FrameLayout profile;

  @NonNull
  public final CardView record;

  /**
   * Typed as plain View, so any view class carrying R.id.record_clickable_view satisfies bind.
   */
  @NonNull
  public final View recordClickableView;

  @NonNull
  public final ConstraintLayout recordContainer;

  @NonNull
  public final ImageView recordHero;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final TextView scores;

  @NonNull
  public final ImageView scoresSeparator1;

  @NonNull
  public final ImageView scoresSeparator2;

  @NonNull
  public final TextView total;

  @NonNull
  public final Layer totalContainer;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView weekly;

  @NonNull
  public final Layer weeklyContainer;

  @NonNull
  public final TextView weeklyLabel;

  /**
   * Parameter order matches the field and lookup order, and bind is the only caller, so adding or
   * removing a view means changing fields, parameters, lookups and this call together.
   */
  private TriviaRecordsProfileHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView cover, @NonNull ImageView coverOverlay,
      @NonNull TextView daily, @NonNull Layer dailyContainer, @NonNull TextView dailyLabel,
      @NonNull LinearLayout guideContainer, @NonNull TextView guideDescription,
      @NonNull TextView guideTitle, @NonNull TextView name, @NonNull ImageView olive,
      @NonNull FrameLayout profile, @NonNull CardView record, @NonNull View recordClickableView,
      @NonNull ConstraintLayout recordContainer, @NonNull ImageView recordHero,
      @NonNull TextView recordTitle, @NonNull TextView scores, @NonNull ImageView scoresSeparator1,
      @NonNull ImageView scoresSeparator2, @NonNull TextView total,
      @NonNull Layer totalContainer, @NonNull TextView totalLabel, @NonNull TextView username,
      @NonNull TextView weekly, @NonNull Layer weeklyContainer, @NonNull TextView weeklyLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.daily = daily;
    this.dailyContainer = dailyContainer;
    this.dailyLabel = dailyLabel;
    this.guideContainer = guideContainer;
    this.guideDescription = guideDescription;
    this.guideTitle = guideTitle;
    this.name = name;
    this.olive = olive;
    this.profile = profile;
    this.record = record;
    this.recordClickableView = recordClickableView;
    this.recordContainer = recordContainer;
    this.recordHero = recordHero;
    this.recordTitle = recordTitle;
    this.scores = scores;
    this.scoresSeparator1 = scoresSeparator1;
    this.scoresSeparator2 = scoresSeparator2;
    this.total = total;
    this.totalContainer = totalContainer;
    this.totalLabel = totalLabel;
    this.username = username;
    this.weekly = weekly;
    this.weeklyContainer = weeklyContainer;
    this.weeklyLabel = weeklyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRecordsProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the failed view; if only
    // scores_separator_2 is absent, the first 19 lookups succeed and id ends as
    // R.id.scores_separator_2.
    missingId: {
      // findChildViewById searches the subtrees under rootView, so the view carrying R.id.avatar
      // may sit at any depth below the root.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      // A separate view found by its own id; it is not the root, even though both are
      // ConstraintLayouts.
      id = R.id.record_container;
      ConstraintLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_hero;
      ImageView recordHero = ViewBindings.findChildViewById(rootView, id);
      if (recordHero == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      // When several ids are absent, the lookup order decides which one the error names; here
      // scores is checked before its two separators.
      id = R.id.scores;
      TextView scores = ViewBindings.findChildViewById(rootView, id);
      if (scores == null) {
        break missingId;
      }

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

      id = R.id.weekly_label;
      TextView weeklyLabel = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLabel == null) {
        break missingId;
      }

      // Reached only when all 27 lookups return non-null; the root is cast here, so a root of
      // another class throws ClassCastException even with every id present.
      return new TriviaRecordsProfileHeaderItemBinding((ConstraintLayout) rootView, avatar, cover,
          coverOverlay, daily, dailyContainer, dailyLabel, guideContainer, guideDescription,
          guideTitle, name, olive, profile, record, recordClickableView, recordContainer, recordHero,
          recordTitle, scores, scoresSeparator1, scoresSeparator2, total, totalContainer, totalLabel,
          username, weekly, weeklyContainer, weeklyLabel);
    }
    // A missing weekly_label, for instance, gives a message ending in ":id/weekly_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TriviaRecordsProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordsProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; bind runs after the
    // optional addView, so it sees the same children either way.
    View root = inflater.inflate(R.layout.trivia_records_profile_header_item, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, which is why
    // the one-argument overload passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
