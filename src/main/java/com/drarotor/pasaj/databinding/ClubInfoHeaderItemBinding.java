/*
 * Holds typed references to the ConstraintLayout root of club_info_header_item and its
 * twenty-three required child views. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order and builds the holder only after every one is found, so a holder never carries
 * a null field. The first absent view aborts the whole bind with a NullPointerException that names
 * that id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class ClubInfoHeaderItemBinding implements ViewBinding {
  /**
   * Stored as the concrete ConstraintLayout so getRoot can return it without a cast. bind casts
   * the view it is given, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The Guideline and Barrier fields (avatarMaxOffsetGuide, buttonsBarrier, coverBottomGuide,
   * titleBarrier) are ConstraintLayout helper objects rather than drawn content. bind still
   * requires each one, so removing any of them from the layout breaks binding.
   */
  @NonNull
  public final Guideline avatarMaxOffsetGuide;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView coinsButton;

  @NonNull
  public final View coinsClickableView;

  @NonNull
  public final CardView coinsContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final Guideline coverBottomGuide;

  @NonNull
  public final View coverOverlay;

  /**
   * The layout must declare this exact custom class or a subclass of it. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClippingLinkableTextView description;

  @NonNull
  public final ImageView imgVipClub;

  @NonNull
  public final MaterialButton lottery;

  @NonNull
  public final ConstraintLayout lotteryContainer;

  @NonNull
  public final TextView lotteryLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final MaterialButton reward;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView verificationStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private ClubInfoHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Guideline avatarMaxOffsetGuide,
      @NonNull View bottomSeparator, @NonNull Barrier buttonsBarrier, @NonNull TextView coins,
      @NonNull TextView coinsButton, @NonNull View coinsClickableView,
      @NonNull CardView coinsContainer, @NonNull ImageView cover,
      @NonNull Guideline coverBottomGuide, @NonNull View coverOverlay,
      @NonNull ClippingLinkableTextView description, @NonNull ImageView imgVipClub,
      @NonNull MaterialButton lottery, @NonNull ConstraintLayout lotteryContainer,
      @NonNull TextView lotteryLabel, @NonNull TextView name, @NonNull TextView remaining,
      @NonNull MaterialButton reward, @NonNull ImageView rewardIcon,
      @NonNull Barrier titleBarrier, @NonNull TextView username,
      @NonNull TextView verificationStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarMaxOffsetGuide = avatarMaxOffsetGuide;
    this.bottomSeparator = bottomSeparator;
    this.buttonsBarrier = buttonsBarrier;
    this.coins = coins;
    this.coinsButton = coinsButton;
    this.coinsClickableView = coinsClickableView;
    this.coinsContainer = coinsContainer;
    this.cover = cover;
    this.coverBottomGuide = coverBottomGuide;
    this.coverOverlay = coverOverlay;
    this.description = description;
    this.imgVipClub = imgVipClub;
    this.lottery = lottery;
    this.lotteryContainer = lotteryContainer;
    this.lotteryLabel = lotteryLabel;
    this.name = name;
    this.remaining = remaining;
    this.reward = reward;
    this.rewardIcon = rewardIcon;
    this.titleBarrier = titleBarrier;
    this.username = username;
    this.verificationStatus = verificationStatus;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML get no LayoutParams until the root
   * is added to some container.
   */
  @NonNull
  public static ClubInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent, so the parent only shapes the root's
    // LayoutParams. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.club_info_header_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a child is missing it throws, and a root already added to
    // parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ClubInfoHeaderItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup does break missingId, which skips the return and falls through to the
    // error path below. The only normal exit is the return at the end of the block.
    missingId: {
      // Lookups run in field order, and only the first missing view is reported; views after it
      // are never searched for.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_max_offset_guide;
      // For example, if avatar is found but this guideline is absent, the break leaves id equal to
      // R.id.avatar_max_offset_guide. The thrown message then ends in that id's resource name.
      Guideline avatarMaxOffsetGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarMaxOffsetGuide == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins_button;
      TextView coinsButton = ViewBindings.findChildViewById(rootView, id);
      if (coinsButton == null) {
        break missingId;
      }

      id = R.id.coins_clickable_view;
      View coinsClickableView = ViewBindings.findChildViewById(rootView, id);
      if (coinsClickableView == null) {
        break missingId;
      }

      id = R.id.coins_container;
      CardView coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bottom_guide;
      Guideline coverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGuide == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.description;
      ClippingLinkableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_vip_club;
      ImageView imgVipClub = ViewBindings.findChildViewById(rootView, id);
      if (imgVipClub == null) {
        break missingId;
      }

      id = R.id.lottery;
      MaterialButton lottery = ViewBindings.findChildViewById(rootView, id);
      if (lottery == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      ConstraintLayout lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.lottery_label;
      TextView lotteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.reward;
      MaterialButton reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.verification_status;
      TextView verificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the layout root to
      // be a ConstraintLayout.
      return new ClubInfoHeaderItemBinding((ConstraintLayout) rootView, avatar,
          avatarMaxOffsetGuide, bottomSeparator, buttonsBarrier, coins, coinsButton,
          coinsClickableView, coinsContainer, cover, coverBottomGuide, coverOverlay, description,
          imgVipClub, lottery, lotteryContainer, lotteryLabel, name, remaining, reward, rewardIcon,
          titleBarrier, username, verificationStatus);
    }
    // getResourceName gives the package:type/entry form, for example one ending in
    // id/avatar_max_offset_guide.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
