/*
 * Binds the views of the compete_buttons_item layout so callers can use typed fields instead of
 * repeated findViewById calls. Both inflate overloads inflate that layout and then call bind,
 * which looks up every required child by id, stops at the first one that is absent, and throws
 * with that id's resource name. If every lookup succeeds, bind passes all the views to the private
 * constructor, which stores them in final fields. getRoot returns the inflated ConstraintLayout,
 * and container holds that same object. No field changes after construction, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.InaccessibleView;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * Immutable holder for one inflated item. Each instance refers to a single view hierarchy, so
 * reusing it with another hierarchy means calling bind again, not editing fields.
 */
public final class CompeteButtonsItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. The public field container points
   * to this same object, because bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five CircleImageView fields avatar1th to avatar5th come from the ids avatar_1th to
   * avatar_5th, in that order. Each one is required, so a layout missing any of them fails in bind
   * before an instance exists.
   */
  @NonNull
  public final CircleImageView avatar1th;

  @NonNull
  public final CircleImageView avatar2th;

  @NonNull
  public final CircleImageView avatar3th;

  @NonNull
  public final CircleImageView avatar4th;

  @NonNull
  public final CircleImageView avatar5th;

  @NonNull
  public final TextView buyVip;

  /**
   * Declared as the app's InaccessibleView type. The view with id buy_vip_container must really be
   * that class, or the generic lookup in bind fails with a ClassCastException when the result is
   * assigned.
   */
  @NonNull
  public final InaccessibleView buyVipContainer;

  @NonNull
  public final TextView buyVipContent;

  @NonNull
  public final ImageView buyVipImage;

  @NonNull
  public final ConstraintLayout buyVipLayout;

  @NonNull
  public final TextView buyVipTitle;

  @NonNull
  public final View challengeClickHolder;

  @NonNull
  public final MaterialButton challenges;

  @NonNull
  public final ConstraintLayout challengesButtons;

  /**
   * Not a child lookup: bind assigns the cast rootView here, so container == getRoot() for every
   * instance. It is a different object from the root field further down.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView currentLevel;

  @NonNull
  public final View dailyContainer;

  /**
   * ShimmerLayout from the shimmerlayout library. Like every field here, it holds only the
   * reference, and nothing in this class starts or stops the shimmer.
   */
  @NonNull
  public final ShimmerLayout dailyLeagueContainer;

  @NonNull
  public final TextView dailyLeagueMessage;

  @NonNull
  public final TextView dailyLeagueRank;

  @NonNull
  public final TextView dailyLeagueSubtitle;

  @NonNull
  public final TextView dailyLeagueTitle;

  @NonNull
  public final View dailyRankGuide;

  /**
   * A ConstraintLayout Layer helper. It is still a View subclass with its own id, so bind finds it
   * the same way as an ordinary widget.
   */
  @NonNull
  public final Layer followingsContainer;

  @NonNull
  public final TextView followingsCta;

  @NonNull
  public final TextView followingsDescription;

  @NonNull
  public final ImageView followingsHero;

  @NonNull
  public final TextView followingsTitle;

  @NonNull
  public final TextView gamesTitle;

  @NonNull
  public final AppCompatImageView imgChallenge;

  @NonNull
  public final AppCompatImageView imgInvite;

  @NonNull
  public final AppCompatImageView imgRate;

  @NonNull
  public final View inviteClickHolder;

  @NonNull
  public final TextView inviteCta;

  @NonNull
  public final RoundedCornersImageView jackpotContainer;

  @NonNull
  public final TextView jackpotContent;

  @NonNull
  public final TextView jackpotCta;

  /**
   * Lottie view that bind only finds. No animation or composition is set in this class, so any
   * playback setup belongs to the caller.
   */
  @NonNull
  public final LottieAnimationView jackpotLottie;

  @NonNull
  public final CardView jackpotLottieContainer;

  @NonNull
  public final TextView jackpotPrice;

  @NonNull
  public final TextView jackpotTitle;

  @NonNull
  public final RoundedCornersImageView leagueImage;

  @NonNull
  public final TextView levelUpHint;

  @NonNull
  public final View minerContainer;

  @NonNull
  public final TextView minerContent;

  @NonNull
  public final ImageView minerHero;

  @NonNull
  public final TextView minerTitle;

  @NonNull
  public final TextView moreReputation;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final MaterialButton privideges;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rank;

  @NonNull
  public final View rankClickHolder;

  /**
   * Bound RecyclerView. This class attaches no adapter or layout manager, so the caller must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerOnilineBanner;

  @NonNull
  public final MaterialButton reputationGuide;

  @NonNull
  public final TextView reputationTitle;

  /**
   * Child view found by R.id.root. It is not the object returned by getRoot(), so a change meant
   * for the item's top-level view belongs on getRoot() or container, not here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed bind's
   * null check. The parameter order must match the argument order of the new call in bind exactly,
   * because many adjacent parameters share a type, such as runs of TextView. Swapping two of those
   * would still compile but would silently wire the wrong views.
   */
  private CompeteButtonsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar1th, @NonNull CircleImageView avatar2th,
      @NonNull CircleImageView avatar3th, @NonNull CircleImageView avatar4th,
      @NonNull CircleImageView avatar5th, @NonNull TextView buyVip,
      @NonNull InaccessibleView buyVipContainer, @NonNull TextView buyVipContent,
      @NonNull ImageView buyVipImage, @NonNull ConstraintLayout buyVipLayout,
      @NonNull TextView buyVipTitle, @NonNull View challengeClickHolder,
      @NonNull MaterialButton challenges, @NonNull ConstraintLayout challengesButtons,
      @NonNull ConstraintLayout container, @NonNull TextView currentLabel,
      @NonNull TextView currentLevel, @NonNull View dailyContainer,
      @NonNull ShimmerLayout dailyLeagueContainer, @NonNull TextView dailyLeagueMessage,
      @NonNull TextView dailyLeagueRank, @NonNull TextView dailyLeagueSubtitle,
      @NonNull TextView dailyLeagueTitle, @NonNull View dailyRankGuide,
      @NonNull Layer followingsContainer, @NonNull TextView followingsCta,
      @NonNull TextView followingsDescription, @NonNull ImageView followingsHero,
      @NonNull TextView followingsTitle, @NonNull TextView gamesTitle,
      @NonNull AppCompatImageView imgChallenge, @NonNull AppCompatImageView imgInvite,
      @NonNull AppCompatImageView imgRate, @NonNull View inviteClickHolder,
      @NonNull TextView inviteCta, @NonNull RoundedCornersImageView jackpotContainer,
      @NonNull TextView jackpotContent, @NonNull TextView jackpotCta,
      @NonNull LottieAnimationView jackpotLottie, @NonNull CardView jackpotLottieContainer,
      @NonNull TextView jackpotPrice, @NonNull TextView jackpotTitle,
      @NonNull RoundedCornersImageView leagueImage, @NonNull TextView levelUpHint,
      @NonNull View minerContainer, @NonNull TextView minerContent, @NonNull ImageView minerHero,
      @NonNull TextView minerTitle, @NonNull TextView moreReputation, @NonNull TextView nextLabel,
      @NonNull TextView nextLevel, @NonNull MaterialButton privideges,
      @NonNull ProgressBar progress, @NonNull TextView rank, @NonNull View rankClickHolder,
      @NonNull RecyclerView recyclerOnilineBanner, @NonNull MaterialButton reputationGuide,
      @NonNull TextView reputationTitle, @NonNull ConstraintLayout root,
      @NonNull TextView tvChallenge, @NonNull TextView tvInvite, @NonNull TextView tvRate) {
    // Plain assignments with no checks of their own. The @NonNull promise on each field holds
    // because bind returns early with an exception on any null lookup.
    this.rootView = rootView;
    this.avatar1th = avatar1th;
    this.avatar2th = avatar2th;
    this.avatar3th = avatar3th;
    this.avatar4th = avatar4th;
    this.avatar5th = avatar5th;
    this.buyVip = buyVip;
    this.buyVipContainer = buyVipContainer;
    this.buyVipContent = buyVipContent;
    this.buyVipImage = buyVipImage;
    this.buyVipLayout = buyVipLayout;
    this.buyVipTitle = buyVipTitle;
    this.challengeClickHolder = challengeClickHolder;
    this.challenges = challenges;
    this.challengesButtons = challengesButtons;
    this.container = container;
    this.currentLabel = currentLabel;
    this.currentLevel = currentLevel;
    this.dailyContainer = dailyContainer;
    this.dailyLeagueContainer = dailyLeagueContainer;
    this.dailyLeagueMessage = dailyLeagueMessage;
    this.dailyLeagueRank = dailyLeagueRank;
    this.dailyLeagueSubtitle = dailyLeagueSubtitle;
    this.dailyLeagueTitle = dailyLeagueTitle;
    this.dailyRankGuide = dailyRankGuide;
    this.followingsContainer = followingsContainer;
    this.followingsCta = followingsCta;
    this.followingsDescription = followingsDescription;
    this.followingsHero = followingsHero;
    this.followingsTitle = followingsTitle;
    this.gamesTitle = gamesTitle;
    this.imgChallenge = imgChallenge;
    this.imgInvite = imgInvite;
    this.imgRate = imgRate;
    this.inviteClickHolder = inviteClickHolder;
    this.inviteCta = inviteCta;
    this.jackpotContainer = jackpotContainer;
    this.jackpotContent = jackpotContent;
    this.jackpotCta = jackpotCta;
    this.jackpotLottie = jackpotLottie;
    this.jackpotLottieContainer = jackpotLottieContainer;
    this.jackpotPrice = jackpotPrice;
    this.jackpotTitle = jackpotTitle;
    this.leagueImage = leagueImage;
    this.levelUpHint = levelUpHint;
    this.minerContainer = minerContainer;
    this.minerContent = minerContent;
    this.minerHero = minerHero;
    this.minerTitle = minerTitle;
    this.moreReputation = moreReputation;
    this.nextLabel = nextLabel;
    this.nextLevel = nextLevel;
    this.privideges = privideges;
    this.progress = progress;
    this.rank = rank;
    this.rankClickHolder = rankClickHolder;
    this.recyclerOnilineBanner = recyclerOnilineBanner;
    this.reputationGuide = reputationGuide;
    this.reputationTitle = reputationTitle;
    this.root = root;
    this.tvChallenge = tvChallenge;
    this.tvInvite = tvInvite;
    this.tvRate = tvRate;
  }

  /**
   * Meets the ViewBinding contract. What it returns is the ConstraintLayout that inflate produced
   * or that the caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known. It delegates with a null parent and
   * attachToParent false.
   */
  @NonNull
  public static CompeteButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from. The layout_
    // attributes on the XML root are then not applied until the view is added to a parent that
    // supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true,
   * parent.addView below is called directly on the parent.
   */
  @NonNull
  public static CompeteButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the attach flag makes inflate return the layout's own root rather than the
    // parent. bind needs that root, since it casts it to ConstraintLayout and searches beneath it.
    // The parent is still passed so LayoutInflater can build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.compete_buttons_item, parent, false);
    // Attaching is done by hand after inflating, which keeps the returned view the item root in
    // both cases while still honoring the caller's request.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams produced during
      // inflation from the parent.
      parent.addView(root);
    }
    // Returns whatever bind returns. A layout missing a required id therefore fails here with
    // bind's NullPointerException, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated, for example one a RecyclerView holder keeps.
   * rootView must be a ConstraintLayout, or the casts before the constructor call throw a
   * ClassCastException. Each lookup uses ViewBindings.findChildViewById, which searches beneath
   * rootView, and any null result jumps past the return to the exception code at the end.
   */
  @NonNull
  public static CompeteButtonsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block stands in for a goto. Any break missingId leaves the block with id still
    // holding the id whose lookup just failed. Falling off the end is impossible on success,
    // because the block ends in a return.
    missingId: {
      // Worked example: if avatar_1th and avatar_2th are found but avatar_3th is not, id is
      // R.id.avatar_3th when the break runs. The message then names avatar_3th and no later id.
      id = R.id.avatar_1th;
      CircleImageView avatar1th = ViewBindings.findChildViewById(rootView, id);
      if (avatar1th == null) {
        break missingId;
      }

      id = R.id.avatar_2th;
      CircleImageView avatar2th = ViewBindings.findChildViewById(rootView, id);
      if (avatar2th == null) {
        break missingId;
      }

      id = R.id.avatar_3th;
      CircleImageView avatar3th = ViewBindings.findChildViewById(rootView, id);
      if (avatar3th == null) {
        break missingId;
      }

      id = R.id.avatar_4th;
      CircleImageView avatar4th = ViewBindings.findChildViewById(rootView, id);
      if (avatar4th == null) {
        break missingId;
      }

      id = R.id.avatar_5th;
      CircleImageView avatar5th = ViewBindings.findChildViewById(rootView, id);
      if (avatar5th == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.buy_vip_container;
      InaccessibleView buyVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyVipContainer == null) {
        break missingId;
      }

      id = R.id.buy_vip_content;
      TextView buyVipContent = ViewBindings.findChildViewById(rootView, id);
      if (buyVipContent == null) {
        break missingId;
      }

      id = R.id.buy_vip_image;
      ImageView buyVipImage = ViewBindings.findChildViewById(rootView, id);
      if (buyVipImage == null) {
        break missingId;
      }

      id = R.id.buy_vip_layout;
      ConstraintLayout buyVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipLayout == null) {
        break missingId;
      }

      id = R.id.buy_vip_title;
      TextView buyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyVipTitle == null) {
        break missingId;
      }

      id = R.id.challenge_click_holder;
      View challengeClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (challengeClickHolder == null) {
        break missingId;
      }

      id = R.id.challenges;
      MaterialButton challenges = ViewBindings.findChildViewById(rootView, id);
      if (challenges == null) {
        break missingId;
      }

      id = R.id.challenges_buttons;
      ConstraintLayout challengesButtons = ViewBindings.findChildViewById(rootView, id);
      if (challengesButtons == null) {
        break missingId;
      }

      // No lookup and no null check here. The root view itself supplies container, so this step
      // can only fail on the cast, when rootView is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.current_label;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.current_level;
      TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.daily_container;
      View dailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyContainer == null) {
        break missingId;
      }

      id = R.id.daily_league_container;
      ShimmerLayout dailyLeagueContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueContainer == null) {
        break missingId;
      }

      id = R.id.daily_league_message;
      TextView dailyLeagueMessage = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueMessage == null) {
        break missingId;
      }

      id = R.id.daily_league_rank;
      TextView dailyLeagueRank = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueRank == null) {
        break missingId;
      }

      id = R.id.daily_league_subtitle;
      TextView dailyLeagueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueSubtitle == null) {
        break missingId;
      }

      id = R.id.daily_league_title;
      TextView dailyLeagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueTitle == null) {
        break missingId;
      }

      id = R.id.daily_rank_guide;
      View dailyRankGuide = ViewBindings.findChildViewById(rootView, id);
      if (dailyRankGuide == null) {
        break missingId;
      }

      id = R.id.followings_container;
      Layer followingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (followingsContainer == null) {
        break missingId;
      }

      id = R.id.followings_cta;
      TextView followingsCta = ViewBindings.findChildViewById(rootView, id);
      if (followingsCta == null) {
        break missingId;
      }

      id = R.id.followings_description;
      TextView followingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (followingsDescription == null) {
        break missingId;
      }

      id = R.id.followings_hero;
      ImageView followingsHero = ViewBindings.findChildViewById(rootView, id);
      if (followingsHero == null) {
        break missingId;
      }

      id = R.id.followings_title;
      TextView followingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (followingsTitle == null) {
        break missingId;
      }

      id = R.id.games_title;
      TextView gamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamesTitle == null) {
        break missingId;
      }

      id = R.id.img_challenge;
      AppCompatImageView imgChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.img_invite;
      AppCompatImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.img_rate;
      AppCompatImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.invite_click_holder;
      View inviteClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (inviteClickHolder == null) {
        break missingId;
      }

      id = R.id.invite_cta;
      TextView inviteCta = ViewBindings.findChildViewById(rootView, id);
      if (inviteCta == null) {
        break missingId;
      }

      id = R.id.jackpot_container;
      RoundedCornersImageView jackpotContainer = ViewBindings.findChildViewById(rootView, id);
      if (jackpotContainer == null) {
        break missingId;
      }

      id = R.id.jackpot_content;
      TextView jackpotContent = ViewBindings.findChildViewById(rootView, id);
      if (jackpotContent == null) {
        break missingId;
      }

      id = R.id.jackpot_cta;
      TextView jackpotCta = ViewBindings.findChildViewById(rootView, id);
      if (jackpotCta == null) {
        break missingId;
      }

      id = R.id.jackpot_lottie;
      LottieAnimationView jackpotLottie = ViewBindings.findChildViewById(rootView, id);
      if (jackpotLottie == null) {
        break missingId;
      }

      id = R.id.jackpot_lottie_container;
      CardView jackpotLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (jackpotLottieContainer == null) {
        break missingId;
      }

      id = R.id.jackpot_price;
      TextView jackpotPrice = ViewBindings.findChildViewById(rootView, id);
      if (jackpotPrice == null) {
        break missingId;
      }

      id = R.id.jackpot_title;
      TextView jackpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (jackpotTitle == null) {
        break missingId;
      }

      id = R.id.league_image;
      RoundedCornersImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      id = R.id.level_up_hint;
      TextView levelUpHint = ViewBindings.findChildViewById(rootView, id);
      if (levelUpHint == null) {
        break missingId;
      }

      id = R.id.miner_container;
      View minerContainer = ViewBindings.findChildViewById(rootView, id);
      if (minerContainer == null) {
        break missingId;
      }

      id = R.id.miner_content;
      TextView minerContent = ViewBindings.findChildViewById(rootView, id);
      if (minerContent == null) {
        break missingId;
      }

      id = R.id.miner_hero;
      ImageView minerHero = ViewBindings.findChildViewById(rootView, id);
      if (minerHero == null) {
        break missingId;
      }

      id = R.id.miner_title;
      TextView minerTitle = ViewBindings.findChildViewById(rootView, id);
      if (minerTitle == null) {
        break missingId;
      }

      id = R.id.more_reputation;
      TextView moreReputation = ViewBindings.findChildViewById(rootView, id);
      if (moreReputation == null) {
        break missingId;
      }

      id = R.id.next_label;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.next_level;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      // The field keeps its spelling privideges, tied to the layout id of the same name. Renaming
      // one without the other breaks the R.id reference.
      id = R.id.privideges;
      MaterialButton privideges = ViewBindings.findChildViewById(rootView, id);
      if (privideges == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_click_holder;
      View rankClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankClickHolder == null) {
        break missingId;
      }

      // The id recycler_oniline_banner must match the layout as spelled. The lookup is by that
      // exact resource id.
      id = R.id.recycler_oniline_banner;
      RecyclerView recyclerOnilineBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOnilineBanner == null) {
        break missingId;
      }

      id = R.id.reputation_guide;
      MaterialButton reputationGuide = ViewBindings.findChildViewById(rootView, id);
      if (reputationGuide == null) {
        break missingId;
      }

      id = R.id.reputation_title;
      TextView reputationTitle = ViewBindings.findChildViewById(rootView, id);
      if (reputationTitle == null) {
        break missingId;
      }

      // Looks up a child whose id is root, separate from rootView. It is required like the rest,
      // so a layout without it fails here.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local holds a non-null view of the declared
      // type.
      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again for the first argument, so the private rootView
      // field and container end up as the same object. The arguments follow the constructor's
      // parameter list one for one.
      return new CompeteButtonsItemBinding((ConstraintLayout) rootView, avatar1th, avatar2th,
          avatar3th, avatar4th, avatar5th, buyVip, buyVipContainer, buyVipContent, buyVipImage,
          buyVipLayout, buyVipTitle, challengeClickHolder, challenges, challengesButtons, container,
          currentLabel, currentLevel, dailyContainer, dailyLeagueContainer, dailyLeagueMessage,
          dailyLeagueRank, dailyLeagueSubtitle, dailyLeagueTitle, dailyRankGuide,
          followingsContainer, followingsCta, followingsDescription, followingsHero,
          followingsTitle, gamesTitle, imgChallenge, imgInvite, imgRate, inviteClickHolder,
          inviteCta, jackpotContainer, jackpotContent, jackpotCta, jackpotLottie,
          jackpotLottieContainer, jackpotPrice, jackpotTitle, leagueImage, levelUpHint,
          minerContainer, minerContent, minerHero, minerTitle, moreReputation, nextLabel, nextLevel,
          privideges, progress, rank, rankClickHolder, recyclerOnilineBanner, reputationGuide,
          reputationTitle, root, tvChallenge, tvInvite, tvRate);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns it
    // into the package:id/name form for the message. It can itself throw
    // Resources.NotFoundException if the id cannot be resolved in the current resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than returning null, so a caller never receives a partly bound
    // instance. Every public field is guaranteed non-null whenever bind returns normally.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
