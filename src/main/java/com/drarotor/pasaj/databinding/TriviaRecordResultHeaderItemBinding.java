/*
 * Binds the trivia_record_result_header_item layout: a ConstraintLayout root carrying twenty-four
 * required descendants. They cover avatar, name and username texts, a profile frame and card,
 * cover and olive images, record and reputation values with labels, a separator, a title, and two
 * matching five-view groups named replay and share. inflate builds the tree and hands its root to
 * bind, which looks up every ID in alphabetical order. bind either returns a binding holding all
 * the views or throws a NullPointerException naming the first ID not found. The fields are public
 * and final, so callers read the views directly from the binding after one bind call.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaRecordResultHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the layout's avatar view must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView olive;

  /**
   * profile is a FrameLayout and profileCard a MaterialCardView; each is found on its own by
   * searching beneath the root, so their nesting in the layout does not affect bind.
   */
  @NonNull
  public final FrameLayout profile;

  @NonNull
  public final MaterialCardView profileCard;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView recordLabel;

  /**
   * replay, replayClickableView, replayContainer, replayHero and replayTitle form one group; the
   * share fields below repeat the same five types in the same order: card, plain View,
   * ConstraintLayout, ImageView and TextView.
   */
  @NonNull
  public final MaterialCardView replay;

  @NonNull
  public final View replayClickableView;

  @NonNull
  public final ConstraintLayout replayContainer;

  @NonNull
  public final ImageView replayHero;

  @NonNull
  public final TextView replayTitle;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView reputationLabel;

  @NonNull
  public final ImageView scoresSeparator;

  @NonNull
  public final MaterialCardView share;

  @NonNull
  public final View shareClickableView;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final ImageView shareHero;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  /**
   * Takes the root plus all twenty-four views in alphabetical order of their IDs. The argument
   * order in bind must match this parameter order, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private TriviaRecordResultHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView cover, @NonNull ImageView coverOverlay,
      @NonNull TextView name, @NonNull ImageView olive, @NonNull FrameLayout profile,
      @NonNull MaterialCardView profileCard, @NonNull TextView record,
      @NonNull TextView recordLabel, @NonNull MaterialCardView replay,
      @NonNull View replayClickableView, @NonNull ConstraintLayout replayContainer,
      @NonNull ImageView replayHero, @NonNull TextView replayTitle, @NonNull TextView reputation,
      @NonNull TextView reputationLabel, @NonNull ImageView scoresSeparator,
      @NonNull MaterialCardView share, @NonNull View shareClickableView,
      @NonNull ConstraintLayout shareContainer, @NonNull ImageView shareHero,
      @NonNull TextView shareTitle, @NonNull TextView title, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.name = name;
    this.olive = olive;
    this.profile = profile;
    this.profileCard = profileCard;
    this.record = record;
    this.recordLabel = recordLabel;
    this.replay = replay;
    this.replayClickableView = replayClickableView;
    this.replayContainer = replayContainer;
    this.replayHero = replayHero;
    this.replayTitle = replayTitle;
    this.reputation = reputation;
    this.reputationLabel = reputationLabel;
    this.scoresSeparator = scoresSeparator;
    this.share = share;
    this.shareClickableView = shareClickableView;
    this.shareContainer = shareContainer;
    this.shareHero = shareHero;
    this.shareTitle = shareTitle;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRecordResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only by the addView below, so it is never attached twice;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.trivia_record_result_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaRecordResultHeaderItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds exactly the ID that failed.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups search beneath the root only and run top to bottom; the first null ends the block.
      // Example: if share_hero is missing, the twenty earlier lookups have succeeded, id is
      // R.id.share_hero at the break, and share_title, title and username are never searched.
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

      id = R.id.profile_card;
      MaterialCardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_label;
      TextView recordLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordLabel == null) {
        break missingId;
      }

      id = R.id.replay;
      MaterialCardView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_clickable_view;
      // Fetched as a plain View, so this lookup checks only that the ID is present, not the view's
      // class; share_clickable_view below works the same way.
      View replayClickableView = ViewBindings.findChildViewById(rootView, id);
      if (replayClickableView == null) {
        break missingId;
      }

      id = R.id.replay_container;
      ConstraintLayout replayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayContainer == null) {
        break missingId;
      }

      id = R.id.replay_hero;
      ImageView replayHero = ViewBindings.findChildViewById(rootView, id);
      if (replayHero == null) {
        break missingId;
      }

      id = R.id.replay_title;
      TextView replayTitle = ViewBindings.findChildViewById(rootView, id);
      if (replayTitle == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.reputation_label;
      TextView reputationLabel = ViewBindings.findChildViewById(rootView, id);
      if (reputationLabel == null) {
        break missingId;
      }

      id = R.id.scores_separator;
      ImageView scoresSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scoresSeparator == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialCardView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_clickable_view;
      View shareClickableView = ViewBindings.findChildViewById(rootView, id);
      if (shareClickableView == null) {
        break missingId;
      }

      id = R.id.share_container;
      ConstraintLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_hero;
      ImageView shareHero = ViewBindings.findChildViewById(rootView, id);
      if (shareHero == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reaching this return means no lookup broke out, so every local is non-null; the root is
      // cast to ConstraintLayout here without a check, so a different root type throws
      // ClassCastException.
      return new TriviaRecordResultHeaderItemBinding((ConstraintLayout) rootView, avatar, cover,
          coverOverlay, name, olive, profile, profileCard, record, recordLabel, replay,
          replayClickableView, replayContainer, replayHero, replayTitle, reputation, reputationLabel,
          scoresSeparator, share, shareClickableView, shareContainer, shareHero, shareTitle, title,
          username);
    }
    // Reached only through a break; getResourceName expands the int ID into its full resource name
    // for the message, for example one ending in id/username when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
