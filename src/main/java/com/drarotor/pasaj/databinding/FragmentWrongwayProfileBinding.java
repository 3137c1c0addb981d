/*
 * Wraps an inflated fragment_wrongway_profile layout in an object whose public final fields point
 * at its views with their exact types, so callers reach each view without lookups or casts. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind resolves every required ID before it calls the private
 * constructor. An instance therefore exists only when all views were found, and a missing view
 * ends in an exception instead of a null field. The root FrameLayout is reachable twice, through
 * getRoot and through rootContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

/**
 * Holds nothing but view references set once in the constructor; it neither reads nor changes the
 * views, so any update to them is made by the caller through these fields.
 */
public final class FragmentWrongwayProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so binding a tree whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView btnAddCoins;

  @NonNull
  public final FrameLayout btnFriends;

  @NonNull
  public final FrameLayout btnGuide;

  @NonNull
  public final FrameLayout btnLeaderboards;

  @NonNull
  public final FrameLayout btnSettings;

  @NonNull
  public final FrameLayout busyOverlay;

  @NonNull
  public final LinearLayout coinChip;

  @NonNull
  public final CoinsBalanceView coinsBalance;

  @NonNull
  public final TextView coinsLabel;

  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final LinearLayout friendsFace;

  @NonNull
  public final ImageView friendsIcon;

  @NonNull
  public final LinearLayout gameRequestsContainer;

  @NonNull
  public final LinearLayout gameRequestsSection;

  @NonNull
  public final LinearLayout guideFace;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ImageView heroBackground;

  @NonNull
  public final TextView leagueHint;

  @NonNull
  public final LinearLayout leagueRankBlock;

  @NonNull
  public final TextView leagueRankLabel;

  @NonNull
  public final TextView leagueRankValue;

  @NonNull
  public final TextView leagueSummary;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView modesList;

  @NonNull
  public final ImageView rankingIcon;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than looking up a
   * child ID, so it is never reported as missing.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final View scrollTopInset;

  @NonNull
  public final LinearLayout settingsFace;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topChrome;

  /**
   * Private, so bind is the only way to get an instance and every argument has already been
   * checked for null; parameters follow the alphabetical order bind resolves them in, with
   * rootContainer placed where its name sorts.
   */
  private FragmentWrongwayProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView btnAddCoins, @NonNull FrameLayout btnFriends,
      @NonNull FrameLayout btnGuide, @NonNull FrameLayout btnLeaderboards,
      @NonNull FrameLayout btnSettings, @NonNull FrameLayout busyOverlay,
      @NonNull LinearLayout coinChip, @NonNull CoinsBalanceView coinsBalance,
      @NonNull TextView coinsLabel, @NonNull TextView coinsValue,
      @NonNull LinearLayout friendsFace, @NonNull ImageView friendsIcon,
      @NonNull LinearLayout gameRequestsContainer, @NonNull LinearLayout gameRequestsSection,
      @NonNull LinearLayout guideFace, @NonNull ImageView guideIcon, @NonNull TextView helperText,
      @NonNull ImageView heroBackground, @NonNull TextView leagueHint,
      @NonNull LinearLayout leagueRankBlock, @NonNull TextView leagueRankLabel,
      @NonNull TextView leagueRankValue, @NonNull TextView leagueSummary,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView modesList,
      @NonNull ImageView rankingIcon, @NonNull FrameLayout rootContainer,
      @NonNull View scrollTopInset, @NonNull LinearLayout settingsFace,
      @NonNull ImageView settingsIcon, @NonNull View statusBarSpacer, @NonNull TextView title,
      @NonNull LinearLayout topChrome) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnAddCoins = btnAddCoins;
    this.btnFriends = btnFriends;
    this.btnGuide = btnGuide;
    this.btnLeaderboards = btnLeaderboards;
    this.btnSettings = btnSettings;
    this.busyOverlay = busyOverlay;
    this.coinChip = coinChip;
    this.coinsBalance = coinsBalance;
    this.coinsLabel = coinsLabel;
    this.coinsValue = coinsValue;
    this.friendsFace = friendsFace;
    this.friendsIcon = friendsIcon;
    this.gameRequestsContainer = gameRequestsContainer;
    this.gameRequestsSection = gameRequestsSection;
    this.guideFace = guideFace;
    this.guideIcon = guideIcon;
    this.helperText = helperText;
    this.heroBackground = heroBackground;
    this.leagueHint = leagueHint;
    this.leagueRankBlock = leagueRankBlock;
    this.leagueRankLabel = leagueRankLabel;
    this.leagueRankValue = leagueRankValue;
    this.leagueSummary = leagueSummary;
    this.loadingBar = loadingBar;
    this.modesList = modesList;
    this.rankingIcon = rankingIcon;
    this.rootContainer = rootContainer;
    this.scrollTopInset = scrollTopInset;
    this.settingsFace = settingsFace;
    this.settingsIcon = settingsIcon;
    this.statusBarSpacer = statusBarSpacer;
    this.title = title;
    this.topChrome = topChrome;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the root as
   * its concrete layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWrongwayProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongwayProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the parent only supplies layout params; attaching is done
    // by addView below, which keeps root as the layout's own root rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_wrongway_profile, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so when attachToParent is true the returned views are already
    // inside the parent's hierarchy.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView by ID in a fixed order and stops at the first one
   * not found; on success every field of the result is non-null.
   */
  @NonNull
  public static FragmentWrongwayProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception while id still holds the failing ID. For example, if both coin_chip and
    // title are absent, coin_chip is checked eighth and title thirty-second, so the message names
    // coin_chip.
    missingId: {
      id = R.id.back_button;
      // findChildViewById returns null rather than throwing when the ID is absent; its generic
      // result is cast to the declared local type, so a view that has this ID but belongs to
      // another class fails here with ClassCastException.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_add_coins;
      ImageView btnAddCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCoins == null) {
        break missingId;
      }

      id = R.id.btn_friends;
      FrameLayout btnFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnFriends == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      FrameLayout btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_leaderboards;
      FrameLayout btnLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaderboards == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      FrameLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.busy_overlay;
      FrameLayout busyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (busyOverlay == null) {
        break missingId;
      }

      id = R.id.coin_chip;
      LinearLayout coinChip = ViewBindings.findChildViewById(rootView, id);
      if (coinChip == null) {
        break missingId;
      }

      id = R.id.coins_balance;
      // The element with this ID must be a CoinsBalanceView or a subclass of it for the implicit
      // cast to succeed.
      CoinsBalanceView coinsBalance = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalance == null) {
        break missingId;
      }

      id = R.id.coins_label;
      TextView coinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel == null) {
        break missingId;
      }

      id = R.id.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.friends_face;
      LinearLayout friendsFace = ViewBindings.findChildViewById(rootView, id);
      if (friendsFace == null) {
        break missingId;
      }

      id = R.id.friends_icon;
      ImageView friendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsIcon == null) {
        break missingId;
      }

      id = R.id.game_requests_container;
      LinearLayout gameRequestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameRequestsContainer == null) {
        break missingId;
      }

      id = R.id.game_requests_section;
      LinearLayout gameRequestsSection = ViewBindings.findChildViewById(rootView, id);
      if (gameRequestsSection == null) {
        break missingId;
      }

      id = R.id.guide_face;
      LinearLayout guideFace = ViewBindings.findChildViewById(rootView, id);
      if (guideFace == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.hero_background;
      ImageView heroBackground = ViewBindings.findChildViewById(rootView, id);
      if (heroBackground == null) {
        break missingId;
      }

      id = R.id.league_hint;
      TextView leagueHint = ViewBindings.findChildViewById(rootView, id);
      if (leagueHint == null) {
        break missingId;
      }

      id = R.id.league_rank_block;
      LinearLayout leagueRankBlock = ViewBindings.findChildViewById(rootView, id);
      if (leagueRankBlock == null) {
        break missingId;
      }

      id = R.id.league_rank_label;
      TextView leagueRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (leagueRankLabel == null) {
        break missingId;
      }

      id = R.id.league_rank_value;
      TextView leagueRankValue = ViewBindings.findChildViewById(rootView, id);
      if (leagueRankValue == null) {
        break missingId;
      }

      id = R.id.league_summary;
      TextView leagueSummary = ViewBindings.findChildViewById(rootView, id);
      if (leagueSummary == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.modes_list;
      RecyclerView modesList = ViewBindings.findChildViewById(rootView, id);
      if (modesList == null) {
        break missingId;
      }

      id = R.id.ranking_icon;
      ImageView rankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged; nothing between here and the next assignment can
      // break out. A root that is not a FrameLayout throws ClassCastException here, but only after
      // the first twenty-seven lookups have succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.scroll_top_inset;
      View scrollTopInset = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopInset == null) {
        break missingId;
      }

      id = R.id.settings_face;
      LinearLayout settingsFace = ViewBindings.findChildViewById(rootView, id);
      if (settingsFace == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_chrome;
      LinearLayout topChrome = ViewBindings.findChildViewById(rootView, id);
      if (topChrome == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast repeats the one above and has already
      // passed.
      return new FragmentWrongwayProfileBinding((FrameLayout) rootView, backButton, btnAddCoins,
          btnFriends, btnGuide, btnLeaderboards, btnSettings, busyOverlay, coinChip, coinsBalance,
          coinsLabel, coinsValue, friendsFace, friendsIcon, gameRequestsContainer,
          gameRequestsSection, guideFace, guideIcon, helperText, heroBackground, leagueHint,
          leagueRankBlock, leagueRankLabel, leagueRankValue, leagueSummary, loadingBar, modesList,
          rankingIcon, rootContainer, scrollTopInset, settingsFace, settingsIcon, statusBarSpacer,
          title, topChrome);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message names the
    // layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks that a required field would otherwise have been null, with the
    // ID's name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
