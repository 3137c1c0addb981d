/*
 * Holds typed references to the views of the bingo game fragment layout and builds them from an
 * inflated view tree. inflate turns R.layout.fragment_bingo_game into views and hands the root to
 * bind. bind looks up each child by ID, wraps the twelve player slots in BingoUserItemBinding
 * objects, and passes everything to the private constructor. bind is the only caller of that
 * constructor, so every field marked @NonNull has been checked before an instance exists.
 * guid50Vertical and winnerCup are the only lookups left unchecked and may be null. An instance
 * holds nothing but these final references.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.bingo.game.NewCardLayout;
import com.drarotor.pasaj.games.bingo.game.find.CustomBingoAnimationCircluar;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class FragmentBingoGameBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alreadyCardsView;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final HorizontalScrollView cardsScrollView;

  @NonNull
  public final Guideline guid40;

  /**
   * Typed as plain View and nullable. bind fetches it without a null check, so it is null whenever
   * the tree has no view with that ID.
   */
  @Nullable
  public final View guid50Vertical;

  @NonNull
  public final Guideline guid60;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final NewCardLayout newCardLayout;

  /**
   * One of twelve player slots, player0 through player11. Each wraps the found view in
   * BingoUserItemBinding, so that slot's children are reached through that object rather than
   * through fields of this class.
   */
  @NonNull
  public final BingoUserItemBinding player0;

  @NonNull
  public final BingoUserItemBinding player1;

  @NonNull
  public final BingoUserItemBinding player10;

  @NonNull
  public final BingoUserItemBinding player11;

  @NonNull
  public final BingoUserItemBinding player2;

  @NonNull
  public final BingoUserItemBinding player3;

  @NonNull
  public final BingoUserItemBinding player4;

  @NonNull
  public final BingoUserItemBinding player5;

  @NonNull
  public final BingoUserItemBinding player6;

  @NonNull
  public final BingoUserItemBinding player7;

  @NonNull
  public final BingoUserItemBinding player8;

  @NonNull
  public final BingoUserItemBinding player9;

  @NonNull
  public final RecyclerView playersRecycler;

  @NonNull
  public final LinearLayout readCardsLayout;

  @NonNull
  public final TextView reconnectingHint;

  @NonNull
  public final MaterialButton resultButton;

  @NonNull
  public final TextView resultButtonHint;

  @NonNull
  public final MaterialButton resultCancel;

  @NonNull
  public final NestedScrollView resultContainer;

  @NonNull
  public final ImageView resultHero;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final Guideline resultStatusBarGuide;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultTitleLeft;

  @NonNull
  public final UnTouchableRecyclerView results;

  @NonNull
  public final MaterialButton settingBtn;

  @NonNull
  public final CustomBingoAnimationCircluar testBg;

  @NonNull
  public final ConstraintLayout topUserHint;

  @NonNull
  public final TextView tvUserName;

  /**
   * Nullable like guid50Vertical: bind looks it up but does not require it.
   */
  @Nullable
  public final ImageView winnerCup;

  private FragmentBingoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alreadyCardsView, @NonNull ImageView avatarRing,
      @NonNull ImageView background, @NonNull RecyclerView cardRecycler,
      @NonNull HorizontalScrollView cardsScrollView, @NonNull Guideline guid40,
      @Nullable View guid50Vertical, @NonNull Guideline guid60, @NonNull LinearLayout header,
      @NonNull NewCardLayout newCardLayout, @NonNull BingoUserItemBinding player0,
      @NonNull BingoUserItemBinding player1, @NonNull BingoUserItemBinding player10,
      @NonNull BingoUserItemBinding player11, @NonNull BingoUserItemBinding player2,
      @NonNull BingoUserItemBinding player3, @NonNull BingoUserItemBinding player4,
      @NonNull BingoUserItemBinding player5, @NonNull BingoUserItemBinding player6,
      @NonNull BingoUserItemBinding player7, @NonNull BingoUserItemBinding player8,
      @NonNull BingoUserItemBinding player9, @NonNull RecyclerView playersRecycler,
      @NonNull LinearLayout readCardsLayout, @NonNull TextView reconnectingHint,
      @NonNull MaterialButton resultButton, @NonNull TextView resultButtonHint,
      @NonNull MaterialButton resultCancel, @NonNull NestedScrollView resultContainer,
      @NonNull ImageView resultHero, @NonNull ConstraintLayout resultLayout,
      @NonNull Guideline resultStatusBarGuide, @NonNull TextView resultTitle,
      @NonNull TextView resultTitleLeft, @NonNull UnTouchableRecyclerView results,
      @NonNull MaterialButton settingBtn, @NonNull CustomBingoAnimationCircluar testBg,
      @NonNull ConstraintLayout topUserHint, @NonNull TextView tvUserName,
      @Nullable ImageView winnerCup) {
    this.rootView = rootView;
    this.alreadyCardsView = alreadyCardsView;
    this.avatarRing = avatarRing;
    this.background = background;
    this.cardRecycler = cardRecycler;
    this.cardsScrollView = cardsScrollView;
    this.guid40 = guid40;
    this.guid50Vertical = guid50Vertical;
    this.guid60 = guid60;
    this.header = header;
    this.newCardLayout = newCardLayout;
    this.player0 = player0;
    this.player1 = player1;
    this.player10 = player10;
    this.player11 = player11;
    this.player2 = player2;
    this.player3 = player3;
    this.player4 = player4;
    this.player5 = player5;
    this.player6 = player6;
    this.player7 = player7;
    this.player8 = player8;
    this.player9 = player9;
    this.playersRecycler = playersRecycler;
    this.readCardsLayout = readCardsLayout;
    this.reconnectingHint = reconnectingHint;
    this.resultButton = resultButton;
    this.resultButtonHint = resultButtonHint;
    this.resultCancel = resultCancel;
    this.resultContainer = resultContainer;
    this.resultHero = resultHero;
    this.resultLayout = resultLayout;
    this.resultStatusBarGuide = resultStatusBarGuide;
    this.resultTitle = resultTitle;
    this.resultTitleLeft = resultTitleLeft;
    this.results = results;
    this.settingBtn = settingBtn;
    this.testBg = testBg;
    this.topUserHint = topUserHint;
    this.tvUserName = tvUserName;
    this.winnerCup = winnerCup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, narrowed to ConstraintLayout. Every field
    // refers to a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentBingoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params for the root, and the explicit addView below does the
    // attaching. With attachToRoot true, the inflater would return the parent instead of the
    // layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bingo_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingoGameBinding bind(@NonNull View rootView) {
    // Each required lookup first stores its resource ID in id, then breaks out of the missingId
    // block when the view is absent, so the code after the block knows which ID failed. Example:
    // if header is missing, id holds R.id.header at the break and the exception names that
    // resource.
    int id;
    missingId: {
      id = R.id.already_cards_view;
      LinearLayout alreadyCardsView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyCardsView == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.cards_scroll_view;
      HorizontalScrollView cardsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardsScrollView == null) {
        break missingId;
      }

      id = R.id.guid_40;
      Guideline guid40 = ViewBindings.findChildViewById(rootView, id);
      if (guid40 == null) {
        break missingId;
      }

      // Looked up without assigning id or checking for null, so a missing view leaves the field
      // null instead of failing. id still holds R.id.guid_40 at this point, and every later check
      // overwrites it before any break.
      View guid50Vertical = ViewBindings.findChildViewById(rootView, R.id.guid_50_vertical);

      id = R.id.guid_60;
      Guideline guid60 = ViewBindings.findChildViewById(rootView, id);
      if (guid60 == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_card_layout;
      NewCardLayout newCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCardLayout == null) {
        break missingId;
      }

      // The order 0, 1, 10, 11, 2, … follows the names compared as text. It only decides which
      // missing ID is reported first when several are absent.
      id = R.id.player_0;
      View player0 = ViewBindings.findChildViewById(rootView, id);
      if (player0 == null) {
        break missingId;
      }
      // The found view is passed to BingoUserItemBinding.bind, which resolves this slot's own
      // children. Binding happens right after the null check, before the next lookup.
      BingoUserItemBinding binding_player0 = BingoUserItemBinding.bind(player0);

      id = R.id.player_1;
      View player1 = ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player1 = BingoUserItemBinding.bind(player1);

      id = R.id.player_10;
      View player10 = ViewBindings.findChildViewById(rootView, id);
      if (player10 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player10 = BingoUserItemBinding.bind(player10);

      id = R.id.player_11;
      View player11 = ViewBindings.findChildViewById(rootView, id);
      if (player11 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player11 = BingoUserItemBinding.bind(player11);

      id = R.id.player_2;
      View player2 = ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player2 = BingoUserItemBinding.bind(player2);

      id = R.id.player_3;
      View player3 = ViewBindings.findChildViewById(rootView, id);
      if (player3 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player3 = BingoUserItemBinding.bind(player3);

      id = R.id.player_4;
      View player4 = ViewBindings.findChildViewById(rootView, id);
      if (player4 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player4 = BingoUserItemBinding.bind(player4);

      id = R.id.player_5;
      View player5 = ViewBindings.findChildViewById(rootView, id);
      if (player5 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player5 = BingoUserItemBinding.bind(player5);

      id = R.id.player_6;
      View player6 = ViewBindings.findChildViewById(rootView, id);
      if (player6 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player6 = BingoUserItemBinding.bind(player6);

      id = R.id.player_7;
      View player7 = ViewBindings.findChildViewById(rootView, id);
      if (player7 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player7 = BingoUserItemBinding.bind(player7);

      id = R.id.player_8;
      View player8 = ViewBindings.findChildViewById(rootView, id);
      if (player8 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player8 = BingoUserItemBinding.bind(player8);

      id = R.id.player_9;
      View player9 = ViewBindings.findChildViewById(rootView, id);
      if (player9 == null) {
        break missingId;
      }
      BingoUserItemBinding binding_player9 = BingoUserItemBinding.bind(player9);

      id = R.id.players_recycler;
      RecyclerView playersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playersRecycler == null) {
        break missingId;
      }

      id = R.id.read_cards_layout;
      LinearLayout readCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (readCardsLayout == null) {
        break missingId;
      }

      id = R.id.reconnecting_hint;
      TextView reconnectingHint = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingHint == null) {
        break missingId;
      }

      id = R.id.result_button;
      MaterialButton resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.result_button_hint;
      TextView resultButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonHint == null) {
        break missingId;
      }

      id = R.id.result_cancel;
      MaterialButton resultCancel = ViewBindings.findChildViewById(rootView, id);
      if (resultCancel == null) {
        break missingId;
      }

      id = R.id.result_container;
      NestedScrollView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_hero;
      ImageView resultHero = ViewBindings.findChildViewById(rootView, id);
      if (resultHero == null) {
        break missingId;
      }

      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_status_bar_guide;
      Guideline resultStatusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (resultStatusBarGuide == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_title_left;
      TextView resultTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleLeft == null) {
        break missingId;
      }

      id = R.id.results;
      UnTouchableRecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      MaterialButton settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.testBg;
      CustomBingoAnimationCircluar testBg = ViewBindings.findChildViewById(rootView, id);
      if (testBg == null) {
        break missingId;
      }

      id = R.id.top_user_hint;
      ConstraintLayout topUserHint = ViewBindings.findChildViewById(rootView, id);
      if (topUserHint == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // id is set but the result is not checked, so winnerCup may be null. No break follows, so
      // this ID never reaches the exception.
      id = R.id.winner_cup;
      ImageView winnerCup = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentBingoGameBinding((ConstraintLayout) rootView, alreadyCardsView, avatarRing,
          background, cardRecycler, cardsScrollView, guid40, guid50Vertical, guid60, header,
          newCardLayout, binding_player0, binding_player1, binding_player10, binding_player11,
          binding_player2, binding_player3, binding_player4, binding_player5, binding_player6,
          binding_player7, binding_player8, binding_player9, playersRecycler, readCardsLayout,
          reconnectingHint, resultButton, resultButtonHint, resultCancel, resultContainer,
          resultHero, resultLayout, resultStatusBarGuide, resultTitle, resultTitleLeft, results,
          settingBtn, testBg, topUserHint, tvUserName, winnerCup);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message identifies the view. Throwing here keeps a missing
    // required view from ever becoming a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
