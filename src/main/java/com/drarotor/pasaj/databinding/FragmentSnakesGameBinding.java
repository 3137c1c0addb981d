/*
 * Holds typed references to the views of the snakes game screen layout, so callers can reach them
 * without repeating id lookups. An instance comes either from one of the two inflate methods,
 * which inflate the layout, or from bind given an already inflated root. Both inflate paths end in
 * bind, which looks up each required child id in a fixed order and hands all the found views to
 * the private constructor. Once built, the object only stores references: every field is final and
 * set once, and getRoot returns the layout's ConstraintLayout root. A missing view makes bind
 * throw rather than return a partly filled object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.snakes.game.SnakesGameTable;
import com.drarotor.pasaj.view.AlphaGroup;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot. Instances can
 * only come from bind, because the constructor is private.
 */
public final class FragmentSnakesGameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that was passed to bind,
   * cast to ConstraintLayout, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant of the root with the matching layout id, found
   * once in bind. The declared type must match the view class in the layout, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView background;

  /**
   * Barrier, Guideline and Group fields refer to ConstraintLayout helpers that position or group
   * other views rather than draw content. They still carry ids in the layout, so bind requires
   * them just like any other view.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Guideline bottomButtonsGuide;

  @NonNull
  public final UnTouchableRecyclerView bottomPlayerMessages;

  @NonNull
  public final UnTouchableRecyclerView bottomPlayers;

  @NonNull
  public final MaterialButton chat;

  @NonNull
  public final Barrier chatBarrier;

  @NonNull
  public final View chatBottomBackground;

  @NonNull
  public final MaterialButton chatClose;

  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final TextView chatPackTitle;

  @NonNull
  public final SingleTouchRecyclerView chatPacks;

  @NonNull
  public final SingleTouchRecyclerView chatPhrases;

  @NonNull
  public final Guideline chatStatusBarGuide;

  @NonNull
  public final View chatTopBackground;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Lottie animation views from the Lottie library. bind only finds them and does not load or
   * start any animation.
   */
  @NonNull
  public final LottieAnimationView dice1;

  @NonNull
  public final MaterialButton dice1Background;

  @NonNull
  public final LottieAnimationView dice2;

  @NonNull
  public final MaterialButton dice2Background;

  @NonNull
  public final Barrier diceBarrier;

  @NonNull
  public final View diceHelper;

  @NonNull
  public final MaterialButton options;

  @NonNull
  public final RecyclerView playersRecycler;

  @NonNull
  public final ConstraintLayout reconnectingContainer;

  @NonNull
  public final TextView reconnectingHint;

  @NonNull
  public final TextView reconnectingTitle;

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
  public final MaterialButton roll;

  @NonNull
  public final AlphaGroup rollAlpha;

  @NonNull
  public final TextView rollCoins;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing this one field can show or hide several views at once.
   */
  @NonNull
  public final Group rollContainer;

  @NonNull
  public final LinearLayoutCompat rollLayout;

  @NonNull
  public final TextView rollTitle;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton state;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Typed as the project's own view class, so the layout must declare that exact class, or a
   * subclass of it, for the table id.
   */
  @NonNull
  public final SnakesGameTable table;

  @NonNull
  public final View tableHelper;

  @NonNull
  public final Guideline tokenSpaceGuide;

  @NonNull
  public final UnTouchableRecyclerView topPlayerMessages;

  @NonNull
  public final UnTouchableRecyclerView topPlayers;

  @NonNull
  public final ConstraintLayout topUserHint;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes one argument per field in declaration order, and bind passes them by position. Adding or
   * reordering a view means changing the field list, this parameter list and the call in bind
   * together; swapping two arguments of the same type would still compile and silently mix up the
   * fields.
   */
  private FragmentSnakesGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarRing,
      @NonNull ImageView background, @NonNull Barrier bottomBarrier,
      @NonNull Guideline bottomButtonsGuide, @NonNull UnTouchableRecyclerView bottomPlayerMessages,
      @NonNull UnTouchableRecyclerView bottomPlayers, @NonNull MaterialButton chat,
      @NonNull Barrier chatBarrier, @NonNull View chatBottomBackground,
      @NonNull MaterialButton chatClose, @NonNull ConstraintLayout chatContainer,
      @NonNull TextView chatPackTitle, @NonNull SingleTouchRecyclerView chatPacks,
      @NonNull SingleTouchRecyclerView chatPhrases, @NonNull Guideline chatStatusBarGuide,
      @NonNull View chatTopBackground, @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView dice1, @NonNull MaterialButton dice1Background,
      @NonNull LottieAnimationView dice2, @NonNull MaterialButton dice2Background,
      @NonNull Barrier diceBarrier, @NonNull View diceHelper, @NonNull MaterialButton options,
      @NonNull RecyclerView playersRecycler, @NonNull ConstraintLayout reconnectingContainer,
      @NonNull TextView reconnectingHint, @NonNull TextView reconnectingTitle,
      @NonNull MaterialButton resultButton, @NonNull TextView resultButtonHint,
      @NonNull MaterialButton resultCancel, @NonNull NestedScrollView resultContainer,
      @NonNull ImageView resultHero, @NonNull ConstraintLayout resultLayout,
      @NonNull Guideline resultStatusBarGuide, @NonNull TextView resultTitle,
      @NonNull TextView resultTitleLeft, @NonNull UnTouchableRecyclerView results,
      @NonNull MaterialButton roll, @NonNull AlphaGroup rollAlpha, @NonNull TextView rollCoins,
      @NonNull Group rollContainer, @NonNull LinearLayoutCompat rollLayout,
      @NonNull TextView rollTitle, @NonNull NestedScrollView scrollContainer,
      @NonNull MaterialButton state, @NonNull Guideline statusBarGuide,
      @NonNull SnakesGameTable table, @NonNull View tableHelper,
      @NonNull Guideline tokenSpaceGuide, @NonNull UnTouchableRecyclerView topPlayerMessages,
      @NonNull UnTouchableRecyclerView topPlayers, @NonNull ConstraintLayout topUserHint,
      @NonNull TextView tvUserName) {
    // Plain reference assignments with no checks here, because bind has already rejected a null
    // result for every view before calling.
    this.rootView = rootView;
    this.avatarRing = avatarRing;
    this.background = background;
    this.bottomBarrier = bottomBarrier;
    this.bottomButtonsGuide = bottomButtonsGuide;
    this.bottomPlayerMessages = bottomPlayerMessages;
    this.bottomPlayers = bottomPlayers;
    this.chat = chat;
    this.chatBarrier = chatBarrier;
    this.chatBottomBackground = chatBottomBackground;
    this.chatClose = chatClose;
    this.chatContainer = chatContainer;
    this.chatPackTitle = chatPackTitle;
    this.chatPacks = chatPacks;
    this.chatPhrases = chatPhrases;
    this.chatStatusBarGuide = chatStatusBarGuide;
    this.chatTopBackground = chatTopBackground;
    this.container = container;
    this.dice1 = dice1;
    this.dice1Background = dice1Background;
    this.dice2 = dice2;
    this.dice2Background = dice2Background;
    this.diceBarrier = diceBarrier;
    this.diceHelper = diceHelper;
    this.options = options;
    this.playersRecycler = playersRecycler;
    this.reconnectingContainer = reconnectingContainer;
    this.reconnectingHint = reconnectingHint;
    this.reconnectingTitle = reconnectingTitle;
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
    this.roll = roll;
    this.rollAlpha = rollAlpha;
    this.rollCoins = rollCoins;
    this.rollContainer = rollContainer;
    this.rollLayout = rollLayout;
    this.rollTitle = rollTitle;
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.statusBarGuide = statusBarGuide;
    this.table = table;
    this.tableHelper = tableHelper;
    this.tokenSpaceGuide = tokenSpaceGuide;
    this.topPlayerMessages = topPlayerMessages;
    this.topPlayers = topPlayers;
    this.topUserHint = topUserHint;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root stored at construction. Its return type is narrowed to ConstraintLayout,
   * which Java allows because the ViewBinding interface declares a View return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnakesGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without a parent to build
    // layout parameters from. The caller must add the returned root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnakesGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that the root's layout attributes become parameters
    // suited to that parent type.
    View root = inflater.inflate(R.layout.fragment_snakes_game, parent, false);
    // Attaching is done by hand after inflation so the root stays in hand for bind. Passing
    // attachToParent as true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the missing-view check applies the same way however
    // the binding is built.
    return bind(root);
  }

  /**
   * Accepts a root that must be a ConstraintLayout holding every required id. If the root is some
   * other type, the cast in the final return throws a ClassCastException, and only after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentSnakesGameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, control leaves the block with
    // id still set to that failing id, which is how the code after the block names the missing
    // view.
    int id;
    // The labeled block lets each failed lookup exit with a single break instead of nesting every
    // check inside the last. A full pass reaches the return inside the block and never runs the
    // code after it.
    missingId: {
      id = R.id.avatar_ring;
      // findChildViewById searches only the descendants below the root and returns null when none
      // carries the id. The first null stops the search, so later ids are never checked. For
      // example, if the layout lacked chat, the lookups from avatar_ring through bottom_players
      // would succeed, the chat lookup would return null, and bind would throw naming chat.
      // chat_barrier and everything after it would never be looked up.
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      // The checks run in alphabetical order of the id names, matching the field order. That order
      // decides which id gets reported when more than one view is absent.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_guide;
      Guideline bottomButtonsGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsGuide == null) {
        break missingId;
      }

      id = R.id.bottom_player_messages;
      UnTouchableRecyclerView bottomPlayerMessages = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerMessages == null) {
        break missingId;
      }

      id = R.id.bottom_players;
      UnTouchableRecyclerView bottomPlayers = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayers == null) {
        break missingId;
      }

      id = R.id.chat;
      MaterialButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chat_barrier;
      Barrier chatBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chatBarrier == null) {
        break missingId;
      }

      id = R.id.chat_bottom_background;
      View chatBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomBackground == null) {
        break missingId;
      }

      id = R.id.chat_close;
      MaterialButton chatClose = ViewBindings.findChildViewById(rootView, id);
      if (chatClose == null) {
        break missingId;
      }

      id = R.id.chat_container;
      ConstraintLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_pack_title;
      TextView chatPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatPackTitle == null) {
        break missingId;
      }

      id = R.id.chat_packs;
      SingleTouchRecyclerView chatPacks = ViewBindings.findChildViewById(rootView, id);
      if (chatPacks == null) {
        break missingId;
      }

      id = R.id.chat_phrases;
      SingleTouchRecyclerView chatPhrases = ViewBindings.findChildViewById(rootView, id);
      if (chatPhrases == null) {
        break missingId;
      }

      id = R.id.chat_status_bar_guide;
      Guideline chatStatusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (chatStatusBarGuide == null) {
        break missingId;
      }

      id = R.id.chat_top_background;
      View chatTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatTopBackground == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dice_1;
      LottieAnimationView dice1 = ViewBindings.findChildViewById(rootView, id);
      if (dice1 == null) {
        break missingId;
      }

      id = R.id.dice_1_background;
      MaterialButton dice1Background = ViewBindings.findChildViewById(rootView, id);
      if (dice1Background == null) {
        break missingId;
      }

      id = R.id.dice_2;
      LottieAnimationView dice2 = ViewBindings.findChildViewById(rootView, id);
      if (dice2 == null) {
        break missingId;
      }

      id = R.id.dice_2_background;
      MaterialButton dice2Background = ViewBindings.findChildViewById(rootView, id);
      if (dice2Background == null) {
        break missingId;
      }

      id = R.id.dice_barrier;
      Barrier diceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (diceBarrier == null) {
        break missingId;
      }

      id = R.id.dice_helper;
      View diceHelper = ViewBindings.findChildViewById(rootView, id);
      if (diceHelper == null) {
        break missingId;
      }

      id = R.id.options;
      MaterialButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.players_recycler;
      RecyclerView playersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playersRecycler == null) {
        break missingId;
      }

      id = R.id.reconnecting_container;
      ConstraintLayout reconnectingContainer = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingContainer == null) {
        break missingId;
      }

      id = R.id.reconnecting_hint;
      TextView reconnectingHint = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingHint == null) {
        break missingId;
      }

      id = R.id.reconnecting_title;
      TextView reconnectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingTitle == null) {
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

      id = R.id.roll;
      MaterialButton roll = ViewBindings.findChildViewById(rootView, id);
      if (roll == null) {
        break missingId;
      }

      id = R.id.roll_alpha;
      AlphaGroup rollAlpha = ViewBindings.findChildViewById(rootView, id);
      if (rollAlpha == null) {
        break missingId;
      }

      id = R.id.roll_coins;
      TextView rollCoins = ViewBindings.findChildViewById(rootView, id);
      if (rollCoins == null) {
        break missingId;
      }

      id = R.id.roll_container;
      Group rollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rollContainer == null) {
        break missingId;
      }

      id = R.id.roll_layout;
      LinearLayoutCompat rollLayout = ViewBindings.findChildViewById(rootView, id);
      if (rollLayout == null) {
        break missingId;
      }

      id = R.id.roll_title;
      TextView rollTitle = ViewBindings.findChildViewById(rootView, id);
      if (rollTitle == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.state;
      MaterialButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.table;
      // The assignment to SnakesGameTable casts whatever view carries the table id. A plain view
      // there would fail here with a ClassCastException rather than reach the missing-view
      // message.
      SnakesGameTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.table_helper;
      View tableHelper = ViewBindings.findChildViewById(rootView, id);
      if (tableHelper == null) {
        break missingId;
      }

      id = R.id.token_space_guide;
      Guideline tokenSpaceGuide = ViewBindings.findChildViewById(rootView, id);
      if (tokenSpaceGuide == null) {
        break missingId;
      }

      id = R.id.top_player_messages;
      UnTouchableRecyclerView topPlayerMessages = ViewBindings.findChildViewById(rootView, id);
      if (topPlayerMessages == null) {
        break missingId;
      }

      id = R.id.top_players;
      UnTouchableRecyclerView topPlayers = ViewBindings.findChildViewById(rootView, id);
      if (topPlayers == null) {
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

      // Reached only when every lookup returned a non-null view, so each constructor argument is
      // non-null, as the annotations state. The cast of rootView is the only place where the
      // root's own type is checked.
      return new FragmentSnakesGameBinding((ConstraintLayout) rootView, avatarRing, background,
          bottomBarrier, bottomButtonsGuide, bottomPlayerMessages, bottomPlayers, chat, chatBarrier,
          chatBottomBackground, chatClose, chatContainer, chatPackTitle, chatPacks, chatPhrases,
          chatStatusBarGuide, chatTopBackground, container, dice1, dice1Background, dice2,
          dice2Background, diceBarrier, diceHelper, options, playersRecycler, reconnectingContainer,
          reconnectingHint, reconnectingTitle, resultButton, resultButtonHint, resultCancel,
          resultContainer, resultHero, resultLayout, resultStatusBarGuide, resultTitle,
          resultTitleLeft, results, roll, rollAlpha, rollCoins, rollContainer, rollLayout,
          rollTitle, scrollContainer, state, statusBarGuide, table, tableHelper, tokenSpaceGuide,
          topPlayerMessages, topPlayers, topUserHint, tvUserName);
    }
    // A local variable may share the label's name because Java keeps labels and variables in
    // separate namespaces. getResourceName turns the numeric id left in id into its full resource
    // name in package:type/entry form, so the message names the view instead of showing a bare
    // number. It can itself throw Resources.NotFoundException if those resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that catch that type will also
    // catch a layout missing a required view. concat joins the fixed prefix to the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
