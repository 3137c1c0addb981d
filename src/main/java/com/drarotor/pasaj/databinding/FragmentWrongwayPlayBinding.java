/*
 * Holds direct references to the views of the wrong-way play screen so callers can reach each
 * widget without repeated lookups. One of the two inflate overloads or bind creates an instance.
 * Inflation ends in bind, which looks up every required view once, in a fixed order, below the
 * root. bind also wraps the included sub-layouts in their own binding objects. If any required
 * view is absent, no instance is produced and bind throws an exception naming the first missing
 * ID. Every field is final and set once in the private constructor, so a binding never changes
 * after creation.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.wrongway.play.WrongWayBoardView;

/**
 * Implements ViewBinding so that getRoot exposes the top-level ConstraintLayout. Instances can
 * only be obtained from the static inflate and bind methods, because the constructor is private.
 */
@SuppressWarnings("all")
public final class FragmentWrongwayPlayBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind assigns the same object to
   * rootContainer, so both references point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrongWayBoardView boardView;

  @NonNull
  public final MaterialButton btnExit;

  /**
   * Declared as a TextView, so only the TextView API is available through this reference. The same
   * applies to btnRematch.
   */
  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final MaterialButton btnGuide;

  @NonNull
  public final TextView btnRematch;

  @NonNull
  public final MaterialButton btnSettings;

  /**
   * Binding object for an included sub-layout, not a plain view. btnWallH and btnWallV share the
   * WrongwayWallControlBinding type, so each reaches its own copy of the same child views.
   */
  @NonNull
  public final WrongwayWallControlBinding btnWallH;

  @NonNull
  public final WrongwayWallControlBinding btnWallV;

  /**
   * Both chat fields are nested bindings wrapping the views that bind found under chat_fullscreen
   * and chat_sheet.
   */
  @NonNull
  public final WrongwayChatFullscreenBinding chatFullscreen;

  @NonNull
  public final WrongwayChatSheetBinding chatSheet;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final LinearLayout infoBar;

  @NonNull
  public final TextView legendOpponent;

  @NonNull
  public final TextView legendYou;

  @NonNull
  public final CircularProgressIndicator opponentSpinner;

  @NonNull
  public final LinearLayout playersContainer;

  @NonNull
  public final HorizontalScrollView playersRow;

  @NonNull
  public final TextView reconnectingHint;

  @NonNull
  public final ImageView resultHero;

  @NonNull
  public final ImageView resultPeekButton;

  @NonNull
  public final TextView resultSubtitle;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final TextView rewardsLabel;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The three shop fields share WrongwayShopItemBinding, so one item layout is reused for the
   * explode, extra and jump entries, and each entry keeps separate children.
   */
  @NonNull
  public final WrongwayShopItemBinding shopExplode;

  @NonNull
  public final WrongwayShopItemBinding shopExtra;

  @NonNull
  public final WrongwayShopItemBinding shopJump;

  @NonNull
  public final LinearLayout shopRow;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final FrameLayout timerFrame;

  @NonNull
  public final LinearLayout turnCluster;

  @NonNull
  public final TextView turnHint;

  @NonNull
  public final TextView turnLabel;

  @NonNull
  public final CircularProgressIndicator turnTimer;

  @NonNull
  public final TextView turnTimerText;

  @NonNull
  public final TextView wallsLabel;

  @NonNull
  public final TextView winnerBanner;

  @NonNull
  public final MaterialCardView winnerCard;

  @NonNull
  public final NestedScrollView winnerResultScroll;

  @NonNull
  public final View winnerScrim;

  private FragmentWrongwayPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrongWayBoardView boardView, @NonNull MaterialButton btnExit,
      @NonNull TextView btnFinish, @NonNull MaterialButton btnGuide, @NonNull TextView btnRematch,
      @NonNull MaterialButton btnSettings, @NonNull WrongwayWallControlBinding btnWallH,
      @NonNull WrongwayWallControlBinding btnWallV,
      @NonNull WrongwayChatFullscreenBinding chatFullscreen,
      @NonNull WrongwayChatSheetBinding chatSheet, @NonNull LinearLayout controls,
      @NonNull LinearLayout infoBar, @NonNull TextView legendOpponent,
      @NonNull TextView legendYou, @NonNull CircularProgressIndicator opponentSpinner,
      @NonNull LinearLayout playersContainer, @NonNull HorizontalScrollView playersRow,
      @NonNull TextView reconnectingHint, @NonNull ImageView resultHero,
      @NonNull ImageView resultPeekButton, @NonNull TextView resultSubtitle,
      @NonNull LinearLayout rewardContainer, @NonNull TextView rewardsLabel,
      @NonNull ConstraintLayout rootContainer, @NonNull WrongwayShopItemBinding shopExplode,
      @NonNull WrongwayShopItemBinding shopExtra, @NonNull WrongwayShopItemBinding shopJump,
      @NonNull LinearLayout shopRow, @NonNull View statusBarSpacer,
      @NonNull FrameLayout timerFrame, @NonNull LinearLayout turnCluster,
      @NonNull TextView turnHint, @NonNull TextView turnLabel,
      @NonNull CircularProgressIndicator turnTimer, @NonNull TextView turnTimerText,
      @NonNull TextView wallsLabel, @NonNull TextView winnerBanner,
      @NonNull MaterialCardView winnerCard, @NonNull NestedScrollView winnerResultScroll,
      @NonNull View winnerScrim) {
    this.rootView = rootView;
    this.boardView = boardView;
    this.btnExit = btnExit;
    this.btnFinish = btnFinish;
    this.btnGuide = btnGuide;
    this.btnRematch = btnRematch;
    this.btnSettings = btnSettings;
    this.btnWallH = btnWallH;
    this.btnWallV = btnWallV;
    this.chatFullscreen = chatFullscreen;
    this.chatSheet = chatSheet;
    this.controls = controls;
    this.infoBar = infoBar;
    this.legendOpponent = legendOpponent;
    this.legendYou = legendYou;
    this.opponentSpinner = opponentSpinner;
    this.playersContainer = playersContainer;
    this.playersRow = playersRow;
    this.reconnectingHint = reconnectingHint;
    this.resultHero = resultHero;
    this.resultPeekButton = resultPeekButton;
    this.resultSubtitle = resultSubtitle;
    this.rewardContainer = rewardContainer;
    this.rewardsLabel = rewardsLabel;
    this.rootContainer = rootContainer;
    this.shopExplode = shopExplode;
    this.shopExtra = shopExtra;
    this.shopJump = shopJump;
    this.shopRow = shopRow;
    this.statusBarSpacer = statusBarSpacer;
    this.timerFrame = timerFrame;
    this.turnCluster = turnCluster;
    this.turnHint = turnHint;
    this.turnLabel = turnLabel;
    this.turnTimer = turnTimer;
    this.turnTimerText = turnTimerText;
    this.wallsLabel = wallsLabel;
    this.winnerBanner = winnerBanner;
    this.winnerCard = winnerCard;
    this.winnerResultScroll = winnerResultScroll;
    this.winnerScrim = winnerScrim;
  }

  /**
   * Returns the same ConstraintLayout instance that was handed to bind, typed as ConstraintLayout
   * rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot build
   * layout params for the root from a container, so the root's layout_ attributes are not applied
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWrongwayPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater create matching layout params for the root. attachToParent
   * then decides whether the new root is added to that parent. When attachToParent is true, parent
   * must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentWrongwayPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root
    // rather than the parent. bind needs that root to search from and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_wrongway_play, parent, false);
    // Attachment is done here, after inflation, so that the root is added exactly once and only on
    // request.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy whose root must be a ConstraintLayout containing every
   * listed ID. Each lookup's result type comes from its local variable, so a view of the wrong
   * class causes a ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentWrongwayPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup exits this labeled block through break missingId on a null result. Control then
    // skips the return and reaches the throw, where id still holds the ID that failed.
    missingId: {
      // id is set before every lookup so that it always names the view currently being searched
      // for. When several views are missing, the error reports the first one in this order.
      id = R.id.board_view;
      WrongWayBoardView boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      MaterialButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_rematch;
      TextView btnRematch = ViewBindings.findChildViewById(rootView, id);
      if (btnRematch == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The include root is fetched as a plain View and checked for null before its nested binding
      // is built from it. The other included layouts are handled the same way.
      id = R.id.btn_wall_h;
      View btnWallH = ViewBindings.findChildViewById(rootView, id);
      if (btnWallH == null) {
        break missingId;
      }
      WrongwayWallControlBinding binding_btnWallH = WrongwayWallControlBinding.bind(btnWallH);

      id = R.id.btn_wall_v;
      View btnWallV = ViewBindings.findChildViewById(rootView, id);
      if (btnWallV == null) {
        break missingId;
      }
      WrongwayWallControlBinding binding_btnWallV = WrongwayWallControlBinding.bind(btnWallV);

      id = R.id.chat_fullscreen;
      View chatFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreen == null) {
        break missingId;
      }
      WrongwayChatFullscreenBinding binding_chatFullscreen = WrongwayChatFullscreenBinding.bind(chatFullscreen);

      id = R.id.chat_sheet;
      View chatSheet = ViewBindings.findChildViewById(rootView, id);
      if (chatSheet == null) {
        break missingId;
      }
      WrongwayChatSheetBinding binding_chatSheet = WrongwayChatSheetBinding.bind(chatSheet);

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.legend_opponent;
      TextView legendOpponent = ViewBindings.findChildViewById(rootView, id);
      if (legendOpponent == null) {
        break missingId;
      }

      id = R.id.legend_you;
      TextView legendYou = ViewBindings.findChildViewById(rootView, id);
      if (legendYou == null) {
        break missingId;
      }

      id = R.id.opponent_spinner;
      CircularProgressIndicator opponentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (opponentSpinner == null) {
        break missingId;
      }

      id = R.id.players_container;
      LinearLayout playersContainer = ViewBindings.findChildViewById(rootView, id);
      if (playersContainer == null) {
        break missingId;
      }

      id = R.id.players_row;
      HorizontalScrollView playersRow = ViewBindings.findChildViewById(rootView, id);
      if (playersRow == null) {
        break missingId;
      }

      id = R.id.reconnecting_hint;
      TextView reconnectingHint = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingHint == null) {
        break missingId;
      }

      id = R.id.result_hero;
      ImageView resultHero = ViewBindings.findChildViewById(rootView, id);
      if (resultHero == null) {
        break missingId;
      }

      id = R.id.result_peek_button;
      ImageView resultPeekButton = ViewBindings.findChildViewById(rootView, id);
      if (resultPeekButton == null) {
        break missingId;
      }

      id = R.id.result_subtitle;
      TextView resultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resultSubtitle == null) {
        break missingId;
      }

      id = R.id.reward_container;
      LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.rewards_label;
      TextView rewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLabel == null) {
        break missingId;
      }

      // The root itself is taken as rootContainer instead of being looked up, because
      // ViewBindings.findChildViewById searches the root's children and not the root. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException before the shop lookups
      // run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.shop_explode;
      View shopExplode = ViewBindings.findChildViewById(rootView, id);
      if (shopExplode == null) {
        break missingId;
      }
      WrongwayShopItemBinding binding_shopExplode = WrongwayShopItemBinding.bind(shopExplode);

      id = R.id.shop_extra;
      View shopExtra = ViewBindings.findChildViewById(rootView, id);
      if (shopExtra == null) {
        break missingId;
      }
      WrongwayShopItemBinding binding_shopExtra = WrongwayShopItemBinding.bind(shopExtra);

      id = R.id.shop_jump;
      View shopJump = ViewBindings.findChildViewById(rootView, id);
      if (shopJump == null) {
        break missingId;
      }
      WrongwayShopItemBinding binding_shopJump = WrongwayShopItemBinding.bind(shopJump);

      id = R.id.shop_row;
      LinearLayout shopRow = ViewBindings.findChildViewById(rootView, id);
      if (shopRow == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.timer_frame;
      FrameLayout timerFrame = ViewBindings.findChildViewById(rootView, id);
      if (timerFrame == null) {
        break missingId;
      }

      id = R.id.turn_cluster;
      LinearLayout turnCluster = ViewBindings.findChildViewById(rootView, id);
      if (turnCluster == null) {
        break missingId;
      }

      id = R.id.turn_hint;
      TextView turnHint = ViewBindings.findChildViewById(rootView, id);
      if (turnHint == null) {
        break missingId;
      }

      id = R.id.turn_label;
      TextView turnLabel = ViewBindings.findChildViewById(rootView, id);
      if (turnLabel == null) {
        break missingId;
      }

      id = R.id.turn_timer;
      CircularProgressIndicator turnTimer = ViewBindings.findChildViewById(rootView, id);
      if (turnTimer == null) {
        break missingId;
      }

      id = R.id.turn_timer_text;
      TextView turnTimerText = ViewBindings.findChildViewById(rootView, id);
      if (turnTimerText == null) {
        break missingId;
      }

      id = R.id.walls_label;
      TextView wallsLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallsLabel == null) {
        break missingId;
      }

      id = R.id.winner_banner;
      TextView winnerBanner = ViewBindings.findChildViewById(rootView, id);
      if (winnerBanner == null) {
        break missingId;
      }

      id = R.id.winner_card;
      MaterialCardView winnerCard = ViewBindings.findChildViewById(rootView, id);
      if (winnerCard == null) {
        break missingId;
      }

      id = R.id.winner_result_scroll;
      NestedScrollView winnerResultScroll = ViewBindings.findChildViewById(rootView, id);
      if (winnerResultScroll == null) {
        break missingId;
      }

      id = R.id.winner_scrim;
      View winnerScrim = ViewBindings.findChildViewById(rootView, id);
      if (winnerScrim == null) {
        break missingId;
      }

      // This point is reached only after all lookups have returned non-null. Every constructor
      // argument is therefore present, and the view fields and nested bindings are passed in
      // declaration order.
      return new FragmentWrongwayPlayBinding((ConstraintLayout) rootView, boardView, btnExit,
          btnFinish, btnGuide, btnRematch, btnSettings, binding_btnWallH, binding_btnWallV,
          binding_chatFullscreen, binding_chatSheet, controls, infoBar, legendOpponent, legendYou,
          opponentSpinner, playersContainer, playersRow, reconnectingHint, resultHero,
          resultPeekButton, resultSubtitle, rewardContainer, rewardsLabel, rootContainer,
          binding_shopExplode, binding_shopExtra, binding_shopJump, shopRow, statusBarSpacer,
          timerFrame, turnCluster, turnHint, turnLabel, turnTimer, turnTimerText, wallsLabel,
          winnerBanner, winnerCard, winnerResultScroll, winnerScrim);
    }
    // getResourceName turns the numeric ID into its full resource name, in the package:type/entry
    // form. The message therefore shows which view is absent, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException. Callers get either a fully populated
    // binding or this exception, never a binding with partial content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
