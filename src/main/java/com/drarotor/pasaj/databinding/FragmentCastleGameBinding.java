/*
 * Binds the fragment_castle_game layout to typed fields. inflate parses the layout and passes its
 * root to bind. bind looks up each required child by ID and throws at the first one it cannot
 * find; if all are found, it hands every view to the private constructor. The resulting object
 * holds only final references, so callers read views straight from its public fields, and getRoot
 * returns the ConstraintLayout that was bound. No static state is kept, so each bind call builds a
 * fresh set of references from the view tree it is given.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so any instance that exists holds all of its views non-null.
 */
public final class FragmentCastleGameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allySoldier1;

  @NonNull
  public final ImageView allySoldier2;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references, and
   * those views can be shown or hidden together.
   */
  @NonNull
  public final Group allySoldiers;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ImageView battleSoldierHero;

  @NonNull
  public final TextView battlesNotification;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast, and any view type carrying this ID passes bind.
   */
  @NonNull
  public final View btnBattles;

  @NonNull
  public final View btnInvasions;

  @NonNull
  public final MaterialButton buySoldierBtn;

  @NonNull
  public final ImageView castleHero;

  @NonNull
  public final ImageView castleSoldierHero;

  @NonNull
  public final TextView castleTitle;

  @NonNull
  public final ImageView enemySoldier1;

  @NonNull
  public final ImageView enemySoldier2;

  @NonNull
  public final ImageView enemySoldier3;

  /**
   * Another ConstraintLayout Group, so a visibility change here applies to every view it
   * references, in the same way as allySoldiers.
   */
  @NonNull
  public final Group enemySoldiers;

  @NonNull
  public final MaterialButton help;

  @NonNull
  public final CircleImageView invasionsAvatar;

  @NonNull
  public final LinearLayout invasionsGroup;

  @NonNull
  public final TextView invasionsNotification;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialCardView loadingContainer;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final View retryClickableView;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final MaterialButton sellSoldierBtn;

  /**
   * A ConstraintLayout Guideline only positions constraints and is not drawn, but it is still
   * required by bind like any visible view.
   */
  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final MaterialButton takeBackButton;

  @NonNull
  public final TextView tvBattleSoldierCount;

  @NonNull
  public final TextView tvBattleSoldierTitle;

  @NonNull
  public final TextView tvBattles;

  @NonNull
  public final TextView tvBuySoldier;

  @NonNull
  public final TextView tvBuySoldierReason;

  @NonNull
  public final TextView tvCastleSoldierCount;

  @NonNull
  public final TextView tvCastleSoldierTitle;

  @NonNull
  public final TextView tvInvasions;

  @NonNull
  public final TextView tvInvasionsSubtitle;

  @NonNull
  public final TextView tvInvasionsTitle;

  /**
   * Parameters follow the field order and bind passes them positionally, so adding or removing a
   * view means changing this list, the assignments below and the bind call together.
   */
  private FragmentCastleGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allySoldier1, @NonNull ImageView allySoldier2,
      @NonNull Group allySoldiers, @NonNull MaterialButton back,
      @NonNull ImageView battleSoldierHero, @NonNull TextView battlesNotification,
      @NonNull View btnBattles, @NonNull View btnInvasions, @NonNull MaterialButton buySoldierBtn,
      @NonNull ImageView castleHero, @NonNull ImageView castleSoldierHero,
      @NonNull TextView castleTitle, @NonNull ImageView enemySoldier1,
      @NonNull ImageView enemySoldier2, @NonNull ImageView enemySoldier3,
      @NonNull Group enemySoldiers, @NonNull MaterialButton help,
      @NonNull CircleImageView invasionsAvatar, @NonNull LinearLayout invasionsGroup,
      @NonNull TextView invasionsNotification, @NonNull View line,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull MaterialCardView loadingContainer, @NonNull ImageView loadingIcon,
      @NonNull CircularProgressBar progress, @NonNull TextView retryButton,
      @NonNull View retryClickableView, @NonNull ScrollView scrollView3,
      @NonNull MaterialButton sellSoldierBtn, @NonNull Guideline statusBarGuide,
      @NonNull MaterialButton takeBackButton, @NonNull TextView tvBattleSoldierCount,
      @NonNull TextView tvBattleSoldierTitle, @NonNull TextView tvBattles,
      @NonNull TextView tvBuySoldier, @NonNull TextView tvBuySoldierReason,
      @NonNull TextView tvCastleSoldierCount, @NonNull TextView tvCastleSoldierTitle,
      @NonNull TextView tvInvasions, @NonNull TextView tvInvasionsSubtitle,
      @NonNull TextView tvInvasionsTitle) {
    this.rootView = rootView;
    this.allySoldier1 = allySoldier1;
    this.allySoldier2 = allySoldier2;
    this.allySoldiers = allySoldiers;
    this.back = back;
    this.battleSoldierHero = battleSoldierHero;
    this.battlesNotification = battlesNotification;
    this.btnBattles = btnBattles;
    this.btnInvasions = btnInvasions;
    this.buySoldierBtn = buySoldierBtn;
    this.castleHero = castleHero;
    this.castleSoldierHero = castleSoldierHero;
    this.castleTitle = castleTitle;
    this.enemySoldier1 = enemySoldier1;
    this.enemySoldier2 = enemySoldier2;
    this.enemySoldier3 = enemySoldier3;
    this.enemySoldiers = enemySoldiers;
    this.help = help;
    this.invasionsAvatar = invasionsAvatar;
    this.invasionsGroup = invasionsGroup;
    this.invasionsNotification = invasionsNotification;
    this.line = line;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
    this.progress = progress;
    this.retryButton = retryButton;
    this.retryClickableView = retryClickableView;
    this.scrollView3 = scrollView3;
    this.sellSoldierBtn = sellSoldierBtn;
    this.statusBarGuide = statusBarGuide;
    this.takeBackButton = takeBackButton;
    this.tvBattleSoldierCount = tvBattleSoldierCount;
    this.tvBattleSoldierTitle = tvBattleSoldierTitle;
    this.tvBattles = tvBattles;
    this.tvBuySoldier = tvBuySoldier;
    this.tvBuySoldierReason = tvBuySoldierReason;
    this.tvCastleSoldierCount = tvCastleSoldierCount;
    this.tvCastleSoldierTitle = tvCastleSoldierTitle;
    this.tvInvasions = tvInvasions;
    this.tvInvasionsSubtitle = tvInvasionsSubtitle;
    this.tvInvasionsTitle = tvInvasionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentCastleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent; a non-null parent still lets the root receive layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_castle_game, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws when the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCastleGameBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block. Each failed lookup breaks out to the error path below, and reaching the
    // return means every lookup succeeded. Example: if ally_soldier_1 is found but ally_soldier_2
    // is not, the break leaves id equal to R.id.ally_soldier_2, and no later IDs are checked.
    missingId: {
      id = R.id.ally_soldier_1;
      // findChildViewById returns null when no view below the root has the ID. Its generic result
      // is cast to the declared variable type, so a view of another class with this ID fails with
      // ClassCastException rather than returning null.
      ImageView allySoldier1 = ViewBindings.findChildViewById(rootView, id);
      if (allySoldier1 == null) {
        break missingId;
      }

      id = R.id.ally_soldier_2;
      ImageView allySoldier2 = ViewBindings.findChildViewById(rootView, id);
      if (allySoldier2 == null) {
        break missingId;
      }

      id = R.id.ally_soldiers;
      // Group is itself a View, so it is found by ID like any other child even though it draws
      // nothing.
      Group allySoldiers = ViewBindings.findChildViewById(rootView, id);
      if (allySoldiers == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.battle_soldier_hero;
      ImageView battleSoldierHero = ViewBindings.findChildViewById(rootView, id);
      if (battleSoldierHero == null) {
        break missingId;
      }

      id = R.id.battles_notification;
      TextView battlesNotification = ViewBindings.findChildViewById(rootView, id);
      if (battlesNotification == null) {
        break missingId;
      }

      id = R.id.btn_battles;
      // Declared as View, so this lookup succeeds for whatever widget the layout places under this
      // ID.
      View btnBattles = ViewBindings.findChildViewById(rootView, id);
      if (btnBattles == null) {
        break missingId;
      }

      id = R.id.btn_invasions;
      View btnInvasions = ViewBindings.findChildViewById(rootView, id);
      if (btnInvasions == null) {
        break missingId;
      }

      id = R.id.buy_soldier_btn;
      MaterialButton buySoldierBtn = ViewBindings.findChildViewById(rootView, id);
      if (buySoldierBtn == null) {
        break missingId;
      }

      id = R.id.castle_hero;
      ImageView castleHero = ViewBindings.findChildViewById(rootView, id);
      if (castleHero == null) {
        break missingId;
      }

      id = R.id.castle_soldier_hero;
      ImageView castleSoldierHero = ViewBindings.findChildViewById(rootView, id);
      if (castleSoldierHero == null) {
        break missingId;
      }

      id = R.id.castle_title;
      TextView castleTitle = ViewBindings.findChildViewById(rootView, id);
      if (castleTitle == null) {
        break missingId;
      }

      id = R.id.enemy_soldier_1;
      ImageView enemySoldier1 = ViewBindings.findChildViewById(rootView, id);
      if (enemySoldier1 == null) {
        break missingId;
      }

      id = R.id.enemy_soldier_2;
      ImageView enemySoldier2 = ViewBindings.findChildViewById(rootView, id);
      if (enemySoldier2 == null) {
        break missingId;
      }

      id = R.id.enemy_soldier_3;
      ImageView enemySoldier3 = ViewBindings.findChildViewById(rootView, id);
      if (enemySoldier3 == null) {
        break missingId;
      }

      id = R.id.enemy_soldiers;
      Group enemySoldiers = ViewBindings.findChildViewById(rootView, id);
      if (enemySoldiers == null) {
        break missingId;
      }

      id = R.id.help;
      MaterialButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.invasions_avatar;
      // CircleImageView comes from the app's own view package; bind only requires that the view
      // with this ID is of that class.
      CircleImageView invasionsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (invasionsAvatar == null) {
        break missingId;
      }

      id = R.id.invasions_group;
      LinearLayout invasionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (invasionsGroup == null) {
        break missingId;
      }

      id = R.id.invasions_notification;
      TextView invasionsNotification = ViewBindings.findChildViewById(rootView, id);
      if (invasionsNotification == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loading_container;
      MaterialCardView loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      // CircularProgressBar comes from an external library; like every lookup here, a view of a
      // different class with this ID fails the assignment.
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_clickable_view;
      View retryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (retryClickableView == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      // The odd name scrollView3 simply mirrors the layout ID, since field names are derived from
      // IDs by the same pattern throughout.
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.sell_soldier_btn;
      MaterialButton sellSoldierBtn = ViewBindings.findChildViewById(rootView, id);
      if (sellSoldierBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.take_back_button;
      MaterialButton takeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (takeBackButton == null) {
        break missingId;
      }

      id = R.id.tv_battle_soldier_count;
      TextView tvBattleSoldierCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleSoldierCount == null) {
        break missingId;
      }

      id = R.id.tv_battle_soldier_title;
      TextView tvBattleSoldierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleSoldierTitle == null) {
        break missingId;
      }

      id = R.id.tv_battles;
      TextView tvBattles = ViewBindings.findChildViewById(rootView, id);
      if (tvBattles == null) {
        break missingId;
      }

      id = R.id.tv_buy_soldier;
      TextView tvBuySoldier = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySoldier == null) {
        break missingId;
      }

      id = R.id.tv_buy_soldier_reason;
      TextView tvBuySoldierReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySoldierReason == null) {
        break missingId;
      }

      id = R.id.tv_castle_soldier_count;
      TextView tvCastleSoldierCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleSoldierCount == null) {
        break missingId;
      }

      id = R.id.tv_castle_soldier_title;
      TextView tvCastleSoldierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleSoldierTitle == null) {
        break missingId;
      }

      id = R.id.tv_invasions;
      TextView tvInvasions = ViewBindings.findChildViewById(rootView, id);
      if (tvInvasions == null) {
        break missingId;
      }

      id = R.id.tv_invasions_subtitle;
      TextView tvInvasionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvasionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_invasions_title;
      TextView tvInvasionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvasionsTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, only after every child lookup has passed.
      return new FragmentCastleGameBinding((ConstraintLayout) rootView, allySoldier1, allySoldier2,
          allySoldiers, back, battleSoldierHero, battlesNotification, btnBattles, btnInvasions,
          buySoldierBtn, castleHero, castleSoldierHero, castleTitle, enemySoldier1, enemySoldier2,
          enemySoldier3, enemySoldiers, help, invasionsAvatar, invasionsGroup, invasionsNotification,
          line, linearLayout, linearLayout2, loadingContainer, loadingIcon, progress, retryButton,
          retryClickableView, scrollView3, sellSoldierBtn, statusBarGuide, takeBackButton,
          tvBattleSoldierCount, tvBattleSoldierTitle, tvBattles, tvBuySoldier, tvBuySoldierReason,
          tvCastleSoldierCount, tvCastleSoldierTitle, tvInvasions, tvInvasionsSubtitle,
          tvInvasionsTitle);
    }
    // Reached only through a break. getResourceName turns the stored ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a dedicated type, so a caller
    // that wants to recover must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
