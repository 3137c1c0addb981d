/*
 * Binds the views of the fragment_profile layout to typed fields so callers reach each widget
 * without their own findViewById calls. Callers start at either inflate overload, which inflates
 * the layout and hands the root to bind, or call bind directly on a root they already have. bind
 * looks up each required id under the root in field order, stops at the first one that is absent,
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, so a returned binding never holds a null field. Two fields hold nested
 * bindings for included layouts rather than plain views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.parallax.ParallaxRecyclerView;
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialView;

/**
 * Every public field is final and filled once by the constructor, so the object stays a fixed
 * snapshot of one inflated tree; it does not follow later view replacements.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Same object as container, since bind passes the root in for both; kept private and reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final MaterialButton coins;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final Group deleteContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final MaterialButton edit;

  /**
   * A nested binding for an included layout, so its own children are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final HeaderProgressAndFailedCardLayoutBinding failedNetwork;

  @NonNull
  public final AppCompatImageView icCrown;

  @NonNull
  public final AppCompatImageView icVip;

  @NonNull
  public final View optionLine;

  @NonNull
  public final MaterialButton options;

  /**
   * Also a nested binding for an included layout, built from the view found under the posting id.
   */
  @NonNull
  public final SendingPostLayoutBinding posting;

  @NonNull
  public final MaterialButton qr;

  @NonNull
  public final ParallaxRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout vip;

  /**
   * Private, so a binding can only come from bind, which calls this after every lookup has
   * returned a non-null view.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cancel,
      @NonNull MaterialButton coins, @NonNull ConstraintLayout container,
      @NonNull MaterialButton delete, @NonNull Group deleteContainer,
      @NonNull ImageView deleteIcon, @NonNull MaterialButton edit,
      @NonNull HeaderProgressAndFailedCardLayoutBinding failedNetwork,
      @NonNull AppCompatImageView icCrown, @NonNull AppCompatImageView icVip,
      @NonNull View optionLine, @NonNull MaterialButton options,
      @NonNull SendingPostLayoutBinding posting, @NonNull MaterialButton qr,
      @NonNull ParallaxRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull SpeedDialView speedDial, @NonNull Guideline statusBarGuide, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout vip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coins = coins;
    this.container = container;
    this.delete = delete;
    this.deleteContainer = deleteContainer;
    this.deleteIcon = deleteIcon;
    this.edit = edit;
    this.failedNetwork = failedNetwork;
    this.icCrown = icCrown;
    this.icVip = icVip;
    this.optionLine = optionLine;
    this.options = options;
    this.posting = posting;
    this.qr = qr;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.speedDial = speedDial;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and nothing adds it to a
   * hierarchy; the caller attaches getRoot itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params for
    // the root from it without adding it; adding is done just below, so bind always sees the same
    // root either way. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. Lookups run
   * in the same order as the fields, so when several ids are missing, the earliest is reported;
   * with both delete and qr absent, the error names delete.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coins;
      MaterialButton coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so it does not update id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_container;
      Group deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.failed_network;
      View failedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (failedNetwork == null) {
        break missingId;
      }
      // The included view is checked for null first, then handed to the nested binding, which
      // resolves that layout's children.
      HeaderProgressAndFailedCardLayoutBinding binding_failedNetwork = HeaderProgressAndFailedCardLayoutBinding.bind(failedNetwork);

      id = R.id.ic_crown;
      AppCompatImageView icCrown = ViewBindings.findChildViewById(rootView, id);
      if (icCrown == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      AppCompatImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.option_line;
      View optionLine = ViewBindings.findChildViewById(rootView, id);
      if (optionLine == null) {
        break missingId;
      }

      id = R.id.options;
      MaterialButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.posting;
      View posting = ViewBindings.findChildViewById(rootView, id);
      if (posting == null) {
        break missingId;
      }
      SendingPostLayoutBinding binding_posting = SendingPostLayoutBinding.bind(posting);

      id = R.id.qr;
      MaterialButton qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.recycler;
      ParallaxRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.speed_dial;
      SpeedDialView speedDial = ViewBindings.findChildViewById(rootView, id);
      if (speedDial == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vip;
      LinearLayout vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only after every lookup above has passed without a break.
      return new FragmentProfileBinding((ConstraintLayout) rootView, cancel, coins, container,
          delete, deleteContainer, deleteIcon, edit, binding_failedNetwork, icCrown, icVip,
          optionLine, options, binding_posting, qr, recycler, refreshLayout, speedDial,
          statusBarGuide, toolbar, toolbarTitle, vip);
    }
    // Runs only after a break; id still holds the failing id, so a missing qr yields a message
    // ending in id/qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
