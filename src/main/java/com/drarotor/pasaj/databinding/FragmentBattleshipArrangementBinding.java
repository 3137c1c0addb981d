/*
 * Binds the views of the fragment_battleship_arrangement layout to typed final fields, so callers
 * reach each child view without repeated lookups. Either inflate overload builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id and builds
 * the binding only if every one exists. The root must be a ConstraintLayout, and getRoot returns
 * that same root. Once built, the binding holds fixed references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementTable;

public final class FragmentBattleshipArrangementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, whose return type is
   * narrowed from the View that ViewBinding declares to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton arrange;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView mineCoins;

  @NonNull
  public final ConstraintLayout mineContainer;

  @NonNull
  public final TextView mineCount;

  @NonNull
  public final ImageButton mineInfo;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final MaterialButton ready;

  @NonNull
  public final View readyOverlay;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton state;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Custom arrangement board view: bind checks only that a view with this id exists and is of this
   * class.
   */
  @NonNull
  public final BattleshipArrangementTable table;

  @NonNull
  public final MaterialButton timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLayout;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private FragmentBattleshipArrangementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton arrange, @NonNull ImageView background, @NonNull View backgroundOverlay,
      @NonNull ConstraintLayout container, @NonNull TextView hint, @NonNull TextView mineCoins,
      @NonNull ConstraintLayout mineContainer, @NonNull TextView mineCount,
      @NonNull ImageButton mineInfo, @NonNull TextView mineTitle, @NonNull MaterialButton ready,
      @NonNull View readyOverlay, @NonNull NestedScrollView scrollContainer,
      @NonNull MaterialButton state, @NonNull Guideline statusBarGuide,
      @NonNull BattleshipArrangementTable table, @NonNull MaterialButton timer,
      @NonNull TextView title, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.arrange = arrange;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.container = container;
    this.hint = hint;
    this.mineCoins = mineCoins;
    this.mineContainer = mineContainer;
    this.mineCount = mineCount;
    this.mineInfo = mineInfo;
    this.mineTitle = mineTitle;
    this.ready = ready;
    this.readyOverlay = readyOverlay;
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.statusBarGuide = statusBarGuide;
    this.table = table;
    this.timer = timer;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * parent's LayoutParams, and the caller must attach the result itself.
   */
  @NonNull
  public static FragmentBattleshipArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind needs; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_battleship_arrangement, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipArrangementBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the first
    // missing view.
    int id;
    // Labeled block: the nineteen lookups run in field order, and the first null result jumps past
    // the return to the error at the end. The binding is built only when all of them are found.
    missingId: {
      id = R.id.arrange;
      // The generic lookup returns whatever view carries this id. If the layout puts a different
      // class there, this assignment throws ClassCastException instead of yielding null.
      MaterialButton arrange = ViewBindings.findChildViewById(rootView, id);
      if (arrange == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.mine_coins;
      TextView mineCoins = ViewBindings.findChildViewById(rootView, id);
      if (mineCoins == null) {
        break missingId;
      }

      id = R.id.mine_container;
      ConstraintLayout mineContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineContainer == null) {
        break missingId;
      }

      id = R.id.mine_count;
      TextView mineCount = ViewBindings.findChildViewById(rootView, id);
      if (mineCount == null) {
        break missingId;
      }

      id = R.id.mine_info;
      ImageButton mineInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_title;
      TextView mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.ready;
      MaterialButton ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      id = R.id.ready_overlay;
      View readyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (readyOverlay == null) {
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
      BattleshipArrangementTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.timer;
      MaterialButton timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentBattleshipArrangementBinding((ConstraintLayout) rootView, arrange,
          background, backgroundOverlay, container, hint, mineCoins, mineContainer, mineCount,
          mineInfo, mineTitle, ready, readyOverlay, scrollContainer, state, statusBarGuide, table,
          timer, title, titleLayout);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/timer when
    // the timer is absent, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding ever holds a null field, which matches the @NonNull
    // annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
