/*
 * Looks up the root and 45 child views of the battleship game layout and holds them in typed final
 * fields, so screen code can use them without its own id lookups. Control runs from either inflate
 * overload into bind, which finds every child by id in a fixed order and only then calls the
 * private constructor. Nothing is shared between instances and the fields never change after
 * construction. A missing child stops binding with an exception that names the first id not found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameTable;
import com.drarotor.pasaj.view.SelectionGroup;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

/**
 * Holds one reference per id in R.layout.fragment_battleship_game, so each instance is tied to the
 * single view tree it was bound from.
 */
public final class FragmentBattleshipGameBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the View it receives to
   * ConstraintLayout, so a root of another type throws ClassCastException, but only after all 45
   * child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * animatingView and myAnimatingView are two separate Lottie views found under different ids.
   */
  @NonNull
  public final LottieAnimationView animatingView;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView background;

  /**
   * Typed as plain View, so only View methods are available here without a cast; topLayout is held
   * the same way.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * centerGuide, resultStatusBarGuide and statusBarGuide are ConstraintLayout guidelines, bound
   * like any other child.
   */
  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton helperConfirm;

  @NonNull
  public final CircularProgressBar helperProgress;

  /**
   * A SingleTouchRecyclerView, while player1Lives, player2Lives and results use
   * UnTouchableRecyclerView and playersRecycler a plain RecyclerView; those types come from the
   * layout.
   */
  @NonNull
  public final SingleTouchRecyclerView helpers;

  @NonNull
  public final LottieAnimationView myAnimatingView;

  /**
   * myTable and table are two distinct BattleshipGameTable instances under separate ids, so
   * changing one leaves the other untouched.
   */
  @NonNull
  public final BattleshipGameTable myTable;

  @NonNull
  public final MaterialButton myTableLabel;

  @NonNull
  public final ImageButton options;

  /**
   * Player 1 has five views here: avatar, lives, name, selection and timer. Fields 91 to 103
   * mirror them for player 2 with the same types.
   */
  @NonNull
  public final CircleImageView player1Avatar;

  @NonNull
  public final UnTouchableRecyclerView player1Lives;

  @NonNull
  public final TextView player1Name;

  @NonNull
  public final SelectionGroup player1Selection;

  @NonNull
  public final CircularProgressBar player1Timer;

  @NonNull
  public final CircleImageView player2Avatar;

  @NonNull
  public final UnTouchableRecyclerView player2Lives;

  @NonNull
  public final TextView player2Name;

  @NonNull
  public final SelectionGroup player2Selection;

  @NonNull
  public final CircularProgressBar player2Timer;

  @NonNull
  public final RecyclerView playersRecycler;

  /**
   * reconnectingContainer, reconnectingHint and reconnectingTitle are bound as three independent
   * fields; the binding does not record that the two texts sit inside the container.
   */
  @NonNull
  public final ConstraintLayout reconnectingContainer;

  @NonNull
  public final TextView reconnectingHint;

  @NonNull
  public final TextView reconnectingTitle;

  /**
   * The result group runs from resultButton through results and is bound flat, like every other
   * child, whatever its nesting in the layout.
   */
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
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView state;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final BattleshipGameTable table;

  @NonNull
  public final View topLayout;

  @NonNull
  public final ConstraintLayout topUserHint;

  @NonNull
  public final TextView tvUserName;

  private FragmentBattleshipGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animatingView, @NonNull ImageView avatarRing,
      @NonNull ImageView background, @NonNull View backgroundOverlay,
      @NonNull ConstraintLayout bottomContainer, @NonNull Guideline centerGuide,
      @NonNull ConstraintLayout container, @NonNull MaterialButton helperConfirm,
      @NonNull CircularProgressBar helperProgress, @NonNull SingleTouchRecyclerView helpers,
      @NonNull LottieAnimationView myAnimatingView, @NonNull BattleshipGameTable myTable,
      @NonNull MaterialButton myTableLabel, @NonNull ImageButton options,
      @NonNull CircleImageView player1Avatar, @NonNull UnTouchableRecyclerView player1Lives,
      @NonNull TextView player1Name, @NonNull SelectionGroup player1Selection,
      @NonNull CircularProgressBar player1Timer, @NonNull CircleImageView player2Avatar,
      @NonNull UnTouchableRecyclerView player2Lives, @NonNull TextView player2Name,
      @NonNull SelectionGroup player2Selection, @NonNull CircularProgressBar player2Timer,
      @NonNull RecyclerView playersRecycler, @NonNull ConstraintLayout reconnectingContainer,
      @NonNull TextView reconnectingHint, @NonNull TextView reconnectingTitle,
      @NonNull MaterialButton resultButton, @NonNull TextView resultButtonHint,
      @NonNull MaterialButton resultCancel, @NonNull NestedScrollView resultContainer,
      @NonNull ImageView resultHero, @NonNull ConstraintLayout resultLayout,
      @NonNull Guideline resultStatusBarGuide, @NonNull TextView resultTitle,
      @NonNull TextView resultTitleLeft, @NonNull UnTouchableRecyclerView results,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView state,
      @NonNull Guideline statusBarGuide, @NonNull BattleshipGameTable table,
      @NonNull View topLayout, @NonNull ConstraintLayout topUserHint,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.animatingView = animatingView;
    this.avatarRing = avatarRing;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomContainer = bottomContainer;
    this.centerGuide = centerGuide;
    this.container = container;
    this.helperConfirm = helperConfirm;
    this.helperProgress = helperProgress;
    this.helpers = helpers;
    this.myAnimatingView = myAnimatingView;
    this.myTable = myTable;
    this.myTableLabel = myTableLabel;
    this.options = options;
    this.player1Avatar = player1Avatar;
    this.player1Lives = player1Lives;
    this.player1Name = player1Name;
    this.player1Selection = player1Selection;
    this.player1Timer = player1Timer;
    this.player2Avatar = player2Avatar;
    this.player2Lives = player2Lives;
    this.player2Name = player2Name;
    this.player2Selection = player2Selection;
    this.player2Timer = player2Timer;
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
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.statusBarGuide = statusBarGuide;
    this.table = table;
    this.topLayout = topLayout;
    this.topUserHint = topUserHint;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same root instance on every call, the view that bind searched for children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is returned detached and the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static FragmentBattleshipGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentBattleshipGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given, so the inflater can
    // still size layout params for that parent while attaching stays under this method's control.
    // Had the inflater attached the tree, it would return the parent rather than the layout root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_battleship_game, parent, false);
    // The root is added only after inflation returns, so in both branches root is the layout's own
    // top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach; the lookups search below root, so they give the same views
    // either way.
    return bind(root);
  }

  /**
   * Checks ids strictly in order and stops at the first one not found below rootView. For example,
   * if animating_view is found but avatar_ring is not, id is left holding R.id.avatar_ring when
   * the block is left, and the exception names avatar_ring without checking any later ids.
   */
  @NonNull
  public static FragmentBattleshipGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing id after a break leaves the
    // block.
    int id;
    // The labeled block works as a forward jump: any break skips the constructor call and lands on
    // the error path below, and success returns from inside the block.
    missingId: {
      id = R.id.animating_view;
      // findChildViewById returns a generic type, so a view whose class does not fit the declared
      // local throws ClassCastException on assignment instead of taking the missing-id path.
      LottieAnimationView animatingView = ViewBindings.findChildViewById(rootView, id);
      if (animatingView == null) {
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

      id = R.id.background_overlay;
      // Any view type satisfies this lookup because the local is only a View; only a missing id
      // can fail here.
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.helper_confirm;
      MaterialButton helperConfirm = ViewBindings.findChildViewById(rootView, id);
      if (helperConfirm == null) {
        break missingId;
      }

      id = R.id.helper_progress;
      CircularProgressBar helperProgress = ViewBindings.findChildViewById(rootView, id);
      if (helperProgress == null) {
        break missingId;
      }

      id = R.id.helpers;
      SingleTouchRecyclerView helpers = ViewBindings.findChildViewById(rootView, id);
      if (helpers == null) {
        break missingId;
      }

      id = R.id.my_animating_view;
      LottieAnimationView myAnimatingView = ViewBindings.findChildViewById(rootView, id);
      if (myAnimatingView == null) {
        break missingId;
      }

      id = R.id.my_table;
      // my_table and table, at 512, both resolve to BattleshipGameTable; each is checked on its
      // own, so either one missing fails binding.
      BattleshipGameTable myTable = ViewBindings.findChildViewById(rootView, id);
      if (myTable == null) {
        break missingId;
      }

      id = R.id.my_table_label;
      MaterialButton myTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (myTableLabel == null) {
        break missingId;
      }

      id = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.player_1_avatar;
      CircleImageView player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      id = R.id.player_1_lives;
      UnTouchableRecyclerView player1Lives = ViewBindings.findChildViewById(rootView, id);
      if (player1Lives == null) {
        break missingId;
      }

      id = R.id.player_1_name;
      TextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player_1_selection;
      // SelectionGroup lookups follow the same rule as the rest: wrong type gives
      // ClassCastException, absence gives the missing-id exception.
      SelectionGroup player1Selection = ViewBindings.findChildViewById(rootView, id);
      if (player1Selection == null) {
        break missingId;
      }

      id = R.id.player_1_timer;
      CircularProgressBar player1Timer = ViewBindings.findChildViewById(rootView, id);
      if (player1Timer == null) {
        break missingId;
      }

      id = R.id.player_2_avatar;
      CircleImageView player2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player2Avatar == null) {
        break missingId;
      }

      id = R.id.player_2_lives;
      UnTouchableRecyclerView player2Lives = ViewBindings.findChildViewById(rootView, id);
      if (player2Lives == null) {
        break missingId;
      }

      id = R.id.player_2_name;
      TextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.player_2_selection;
      SelectionGroup player2Selection = ViewBindings.findChildViewById(rootView, id);
      if (player2Selection == null) {
        break missingId;
      }

      id = R.id.player_2_timer;
      CircularProgressBar player2Timer = ViewBindings.findChildViewById(rootView, id);
      if (player2Timer == null) {
        break missingId;
      }

      id = R.id.players_recycler;
      // playersRecycler is the only plain RecyclerView looked up here; the other lists come back
      // as the layout's subclasses.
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

      // resultContainer and scrollContainer are both NestedScrollView and are found under distinct
      // ids, so neither can stand in for the other.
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

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.table;
      BattleshipGameTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_user_hint;
      ConstraintLayout topUserHint = ViewBindings.findChildViewById(rootView, id);
      if (topUserHint == null) {
        break missingId;
      }

      // tv_user_name is the last id checked, so its absence is reported only when every earlier
      // lookup has passed.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 45 lookups returned non-null views. The root cast is the last check
      // that can fail, and arguments are passed in the constructor's parameter order, which lines
      // up positionally with the fields.
      return new FragmentBattleshipGameBinding((ConstraintLayout) rootView, animatingView,
          avatarRing, background, backgroundOverlay, bottomContainer, centerGuide, container,
          helperConfirm, helperProgress, helpers, myAnimatingView, myTable, myTableLabel, options,
          player1Avatar, player1Lives, player1Name, player1Selection, player1Timer, player2Avatar,
          player2Lives, player2Name, player2Selection, player2Timer, playersRecycler,
          reconnectingContainer, reconnectingHint, reconnectingTitle, resultButton, resultButtonHint,
          resultCancel, resultContainer, resultHero, resultLayout, resultStatusBarGuide, resultTitle,
          resultTitleLeft, results, scrollContainer, state, statusBarGuide, table, topLayout,
          topUserHint, tvUserName);
    }
    // Turns the failing numeric id back into its resource name through the root's Resources, so
    // the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing child as NullPointerException with the resource name appended, and no
    // partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
