/*
 * Wraps the views of the fragment_ludo_game layout in one object with a typed, final field per
 * child view, so callers never repeat ID lookups. Control runs inflate → bind → private
 * constructor: inflate builds the view tree and bind finds each required child by ID, inside a
 * labeled block, checking them in a fixed order. If every lookup succeeds, bind passes all of them
 * to the constructor positionally. If any lookup fails, bind stops at that view and throws a
 * NullPointerException naming its resource. Field values are set once and never reassigned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.ludo.game.LudoGameTable;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.PivotedTextView;

/**
 * An instance exists only after every listed view was found under the root, so none of the public
 * fields can hold null.
 */
public final class FragmentLudoGameBinding implements ViewBinding {
  /**
   * The same view that bind received, kept private and exposed through getRoot; the cast in bind
   * is why it can be typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier, Guideline and Group fields are ConstraintLayout helpers that position or group other
   * views; they are held here like any other child view.
   */
  @NonNull
  public final Barrier avatarBarrier;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton buyPack;

  @NonNull
  public final SingleTouchRecyclerView chatPacks;

  @NonNull
  public final SingleTouchRecyclerView chatPhrases;

  @NonNull
  public final ConstraintLayout chatPhrasesContainer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A Lottie animation view, so it is driven through LottieAnimationView's playback API rather
   * than a drawable.
   */
  @NonNull
  public final LottieAnimationView dice;

  @NonNull
  public final View diceHelper;

  @NonNull
  public final MaterialButton options;

  /**
   * The player fields come in four parallel sets of avatar, message, name and timer, one set per
   * player number 1 to 4.
   */
  @NonNull
  public final CircleImageView player1Avatar;

  @NonNull
  public final PivotedTextView player1Message;

  @NonNull
  public final MaterialButton player1Name;

  /**
   * A CircularProgressBar from an external library, referenced under the same non-null guarantee
   * as the platform views.
   */
  @NonNull
  public final CircularProgressBar player1Timer;

  @NonNull
  public final CircleImageView player2Avatar;

  @NonNull
  public final PivotedTextView player2Message;

  @NonNull
  public final MaterialButton player2Name;

  @NonNull
  public final CircularProgressBar player2Timer;

  @NonNull
  public final CircleImageView player3Avatar;

  @NonNull
  public final PivotedTextView player3Message;

  @NonNull
  public final MaterialButton player3Name;

  @NonNull
  public final CircularProgressBar player3Timer;

  @NonNull
  public final CircleImageView player4Avatar;

  @NonNull
  public final PivotedTextView player4Message;

  @NonNull
  public final MaterialButton player4Name;

  @NonNull
  public final CircularProgressBar player4Timer;

  @NonNull
  public final ConstraintLayout reconnectingContainer;

  @NonNull
  public final TextView reconnectingHint;

  @NonNull
  public final TextView reconnectingTitle;

  @NonNull
  public final CircleImageView resultAvatar;

  @NonNull
  public final ImageView resultAvatarCoins;

  /**
   * A ConstraintLayout Group holds no content of its own; it applies visibility and elevation to
   * the views it references in the layout.
   */
  @NonNull
  public final Group resultAvatarContainer;

  @NonNull
  public final ImageView resultAvatarHero;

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
  public final ImageView resultStardust;

  /**
   * Guidelines are invisible position anchors; the field gives code access to move them at
   * runtime.
   */
  @NonNull
  public final Guideline resultStatusBarGuide;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final SingleTouchRecyclerView results;

  @NonNull
  public final MaterialButton roll;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView state;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Typed as the app's own LudoGameTable view, so bind fails with a ClassCastException if the
   * layout puts a different view class under this ID.
   */
  @NonNull
  public final LudoGameTable table;

  @NonNull
  public final Barrier topAvatarsBarrier;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView topUserHint;

  /**
   * Private so that bind is the only way in; bind has already null-checked every argument, which
   * is what makes the NonNull annotations hold.
   */
  private FragmentLudoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier avatarBarrier, @NonNull ImageView background, @NonNull Barrier bottomBarrier,
      @NonNull View bottomBg, @NonNull View bottomDivider, @NonNull MaterialButton buyPack,
      @NonNull SingleTouchRecyclerView chatPacks, @NonNull SingleTouchRecyclerView chatPhrases,
      @NonNull ConstraintLayout chatPhrasesContainer, @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView dice, @NonNull View diceHelper, @NonNull MaterialButton options,
      @NonNull CircleImageView player1Avatar, @NonNull PivotedTextView player1Message,
      @NonNull MaterialButton player1Name, @NonNull CircularProgressBar player1Timer,
      @NonNull CircleImageView player2Avatar, @NonNull PivotedTextView player2Message,
      @NonNull MaterialButton player2Name, @NonNull CircularProgressBar player2Timer,
      @NonNull CircleImageView player3Avatar, @NonNull PivotedTextView player3Message,
      @NonNull MaterialButton player3Name, @NonNull CircularProgressBar player3Timer,
      @NonNull CircleImageView player4Avatar, @NonNull PivotedTextView player4Message,
      @NonNull MaterialButton player4Name, @NonNull CircularProgressBar player4Timer,
      @NonNull ConstraintLayout reconnectingContainer, @NonNull TextView reconnectingHint,
      @NonNull TextView reconnectingTitle, @NonNull CircleImageView resultAvatar,
      @NonNull ImageView resultAvatarCoins, @NonNull Group resultAvatarContainer,
      @NonNull ImageView resultAvatarHero, @NonNull MaterialButton resultButton,
      @NonNull TextView resultButtonHint, @NonNull MaterialButton resultCancel,
      @NonNull NestedScrollView resultContainer, @NonNull ImageView resultHero,
      @NonNull ConstraintLayout resultLayout, @NonNull ImageView resultStardust,
      @NonNull Guideline resultStatusBarGuide, @NonNull TextView resultTitle,
      @NonNull SingleTouchRecyclerView results, @NonNull MaterialButton roll,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView state,
      @NonNull Guideline statusBarGuide, @NonNull LudoGameTable table,
      @NonNull Barrier topAvatarsBarrier, @NonNull View topShadow, @NonNull TextView topUserHint) {
    // Plain field stores; the parameter order must match the positional argument list in bind,
    // since several parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.avatarBarrier = avatarBarrier;
    this.background = background;
    this.bottomBarrier = bottomBarrier;
    this.bottomBg = bottomBg;
    this.bottomDivider = bottomDivider;
    this.buyPack = buyPack;
    this.chatPacks = chatPacks;
    this.chatPhrases = chatPhrases;
    this.chatPhrasesContainer = chatPhrasesContainer;
    this.container = container;
    this.dice = dice;
    this.diceHelper = diceHelper;
    this.options = options;
    this.player1Avatar = player1Avatar;
    this.player1Message = player1Message;
    this.player1Name = player1Name;
    this.player1Timer = player1Timer;
    this.player2Avatar = player2Avatar;
    this.player2Message = player2Message;
    this.player2Name = player2Name;
    this.player2Timer = player2Timer;
    this.player3Avatar = player3Avatar;
    this.player3Message = player3Message;
    this.player3Name = player3Name;
    this.player3Timer = player3Timer;
    this.player4Avatar = player4Avatar;
    this.player4Message = player4Message;
    this.player4Name = player4Name;
    this.player4Timer = player4Timer;
    this.reconnectingContainer = reconnectingContainer;
    this.reconnectingHint = reconnectingHint;
    this.reconnectingTitle = reconnectingTitle;
    this.resultAvatar = resultAvatar;
    this.resultAvatarCoins = resultAvatarCoins;
    this.resultAvatarContainer = resultAvatarContainer;
    this.resultAvatarHero = resultAvatarHero;
    this.resultButton = resultButton;
    this.resultButtonHint = resultButtonHint;
    this.resultCancel = resultCancel;
    this.resultContainer = resultContainer;
    this.resultHero = resultHero;
    this.resultLayout = resultLayout;
    this.resultStardust = resultStardust;
    this.resultStatusBarGuide = resultStatusBarGuide;
    this.resultTitle = resultTitle;
    this.results = results;
    this.roll = roll;
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.statusBarGuide = statusBarGuide;
    this.table = table;
    this.topAvatarsBarrier = topAvatarsBarrier;
    this.topShadow = topShadow;
    this.topUserHint = topUserHint;
  }

  /**
   * Returns the root view that bind received, which is the whole inflated layout; fragments
   * usually return this from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static FragmentLudoGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, LayoutInflater can build layout parameters that match that container type;
   * attachToParent decides whether the root is also added to it.
   */
  @NonNull
  public static FragmentLudoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned value is the layout root itself
    // and not the parent; attaching in that call would make inflate return the parent, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_ludo_game, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, because a
    // null parent would throw when addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the ID lookups, so any layout without all required views fails here rather than
    // later when a field is used.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; the root must
   * be a ConstraintLayout, or the cast at the end throws a ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FragmentLudoGameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // The labeled block gives one exit for every failed lookup: each break leaves the block with
    // id still set to the view that was missing. The successful path returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, and returns null when no such ID is found.
      id = R.id.avatar_barrier;
      Barrier avatarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarBarrier == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so the error names only the first
      // missing view; later IDs are never checked on that call.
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

      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buy_pack;
      MaterialButton buyPack = ViewBindings.findChildViewById(rootView, id);
      if (buyPack == null) {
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

      id = R.id.chat_phrases_container;
      ConstraintLayout chatPhrasesContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPhrasesContainer == null) {
        break missingId;
      }

      // The result is cast to the declared type at the assignment, so a view of another class
      // under this ID throws a ClassCastException instead of returning null.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example of the failure path: if the layout had no dice view, the ten lookups before it
      // succeed, id becomes R.id.dice, the break skips to the error, and the message ends with
      // that resource's name in package:id/dice form.
      id = R.id.dice;
      LottieAnimationView dice = ViewBindings.findChildViewById(rootView, id);
      if (dice == null) {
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

      // Player 1 to 4 lookups follow the same avatar, message, name, timer pattern; a miss at any
      // of the sixteen reports that exact view.
      id = R.id.player_1_avatar;
      CircleImageView player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      id = R.id.player_1_message;
      PivotedTextView player1Message = ViewBindings.findChildViewById(rootView, id);
      if (player1Message == null) {
        break missingId;
      }

      id = R.id.player_1_name;
      MaterialButton player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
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

      id = R.id.player_2_message;
      PivotedTextView player2Message = ViewBindings.findChildViewById(rootView, id);
      if (player2Message == null) {
        break missingId;
      }

      id = R.id.player_2_name;
      MaterialButton player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.player_2_timer;
      CircularProgressBar player2Timer = ViewBindings.findChildViewById(rootView, id);
      if (player2Timer == null) {
        break missingId;
      }

      id = R.id.player_3_avatar;
      CircleImageView player3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player3Avatar == null) {
        break missingId;
      }

      id = R.id.player_3_message;
      PivotedTextView player3Message = ViewBindings.findChildViewById(rootView, id);
      if (player3Message == null) {
        break missingId;
      }

      id = R.id.player_3_name;
      MaterialButton player3Name = ViewBindings.findChildViewById(rootView, id);
      if (player3Name == null) {
        break missingId;
      }

      id = R.id.player_3_timer;
      CircularProgressBar player3Timer = ViewBindings.findChildViewById(rootView, id);
      if (player3Timer == null) {
        break missingId;
      }

      id = R.id.player_4_avatar;
      CircleImageView player4Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player4Avatar == null) {
        break missingId;
      }

      id = R.id.player_4_message;
      PivotedTextView player4Message = ViewBindings.findChildViewById(rootView, id);
      if (player4Message == null) {
        break missingId;
      }

      id = R.id.player_4_name;
      MaterialButton player4Name = ViewBindings.findChildViewById(rootView, id);
      if (player4Name == null) {
        break missingId;
      }

      id = R.id.player_4_timer;
      CircularProgressBar player4Timer = ViewBindings.findChildViewById(rootView, id);
      if (player4Timer == null) {
        break missingId;
      }

      // From here the lookups go on in the same order as the fields and constructor parameters,
      // which keeps the three lists easy to compare when a view is added.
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

      id = R.id.result_avatar;
      CircleImageView resultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatar == null) {
        break missingId;
      }

      id = R.id.result_avatar_coins;
      ImageView resultAvatarCoins = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarCoins == null) {
        break missingId;
      }

      // A Group is found by ID like any view, since it is a View subclass placed in the layout.
      id = R.id.result_avatar_container;
      Group resultAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarContainer == null) {
        break missingId;
      }

      id = R.id.result_avatar_hero;
      ImageView resultAvatarHero = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarHero == null) {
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

      id = R.id.result_stardust;
      ImageView resultStardust = ViewBindings.findChildViewById(rootView, id);
      if (resultStardust == null) {
        break missingId;
      }

      // Guidelines must be present too; although they draw nothing, the binding treats them as
      // required views.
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

      id = R.id.results;
      SingleTouchRecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.roll;
      MaterialButton roll = ViewBindings.findChildViewById(rootView, id);
      if (roll == null) {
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

      // The game table view is looked up like any other child, with the same null check and the
      // same typed cast.
      id = R.id.table;
      LudoGameTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.top_avatars_barrier;
      Barrier topAvatarsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topAvatarsBarrier == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every field argument below is non-null.
      id = R.id.top_user_hint;
      TextView topUserHint = ViewBindings.findChildViewById(rootView, id);
      if (topUserHint == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast of rootView happens here, after the
      // searches, and the arguments must keep the constructor's parameter order.
      return new FragmentLudoGameBinding((ConstraintLayout) rootView, avatarBarrier, background,
          bottomBarrier, bottomBg, bottomDivider, buyPack, chatPacks, chatPhrases,
          chatPhrasesContainer, container, dice, diceHelper, options, player1Avatar, player1Message,
          player1Name, player1Timer, player2Avatar, player2Message, player2Name, player2Timer,
          player3Avatar, player3Message, player3Name, player3Timer, player4Avatar, player4Message,
          player4Name, player4Timer, reconnectingContainer, reconnectingHint, reconnectingTitle,
          resultAvatar, resultAvatarCoins, resultAvatarContainer, resultAvatarHero, resultButton,
          resultButtonHint, resultCancel, resultContainer, resultHero, resultLayout, resultStardust,
          resultStatusBarGuide, resultTitle, results, roll, scrollContainer, state, statusBarGuide,
          table, topAvatarsBarrier, topShadow, topUserHint);
    }
    // Turns the numeric ID into its full resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, since the binding cannot supply a
    // non-null reference for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
