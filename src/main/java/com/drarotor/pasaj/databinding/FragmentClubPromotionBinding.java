/*
 * Binds the fragment_club_promotion layout, whose root is a RelativeLayout, into one object
 * holding a typed final field for each required child. The inflate overloads build the tree and
 * pass it to bind. bind looks up each child in a fixed order, records the ID being searched before
 * each lookup, and builds the instance only once all lookups succeed. The first missing view stops
 * the process with a NullPointerException naming its resource, so callers get either a complete
 * binding or none. Every field is a plain widget reference; no nested bindings are built.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Immutable after construction: only bind calls the private constructor, and every field is final,
 * so a new view tree needs a new binding.
 */
public final class FragmentClubPromotionBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageButton backButton;

  /**
   * A FrameLayout is a real parent of its child views, so setting its visibility covers all of
   * them.
   */
  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Not found by ID: bind casts the root itself and stores it here, so container and rootView
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout currentViewsContainer;

  /**
   * This field and progressBar are two separate ProgressBar fields, each bound to its own ID, so
   * an update must use the field for the intended indicator.
   */
  @NonNull
  public final ProgressBar currentViewsProgress;

  @NonNull
  public final TextView currentViewsText;

  @NonNull
  public final TextView currentViewsTitle;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final LinearLayout newViewsContainer;

  @NonNull
  public final TextView newViewsTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promotionDescriptionText;

  @NonNull
  public final ImageView promotionHero;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView viewsIcon;

  /**
   * bind only finds this seek bar; nothing here sets its range, progress or listeners.
   */
  @NonNull
  public final AppCompatSeekBar viewsSeek;

  @NonNull
  public final TextView viewsText;

  /**
   * Stores already-checked references; it does no lookups and cannot be called from outside this
   * class.
   */
  private FragmentClubPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertText, @NonNull ImageButton backButton,
      @NonNull FrameLayout confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull RelativeLayout container, @NonNull LinearLayout currentViewsContainer,
      @NonNull ProgressBar currentViewsProgress, @NonNull TextView currentViewsText,
      @NonNull TextView currentViewsTitle, @NonNull ImageView endIcon,
      @NonNull NestedScrollView mainContainer, @NonNull LinearLayout newViewsContainer,
      @NonNull TextView newViewsTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView promotionDescriptionText, @NonNull ImageView promotionHero,
      @NonNull ImageView startIcon, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle, @NonNull ImageView viewsIcon,
      @NonNull AppCompatSeekBar viewsSeek, @NonNull TextView viewsText) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.backButton = backButton;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.container = container;
    this.currentViewsContainer = currentViewsContainer;
    this.currentViewsProgress = currentViewsProgress;
    this.currentViewsText = currentViewsText;
    this.currentViewsTitle = currentViewsTitle;
    this.endIcon = endIcon;
    this.mainContainer = mainContainer;
    this.newViewsContainer = newViewsContainer;
    this.newViewsTitle = newViewsTitle;
    this.progressBar = progressBar;
    this.promotionDescriptionText = promotionDescriptionText;
    this.promotionHero = promotionHero;
    this.startIcon = startIcon;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.viewsIcon = viewsIcon;
    this.viewsSeek = viewsSeek;
    this.viewsText = viewsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and gets no layout params from a parent until it is
   * added to a hierarchy.
   */
  @NonNull
  public static FragmentClubPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies the root's layout params even when attachToParent is false.
   */
  @NonNull
  public static FragmentClubPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent, and that root is what bind needs to search.
    View root = inflater.inflate(R.layout.fragment_club_promotion, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree from this layout, including one inflated elsewhere, provided its root is a
   * RelativeLayout and every required ID is present in it.
   */
  @NonNull
  public static FragmentClubPromotionBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing ID survives the break and can be reported
    // below.
    int id;
    // A full pass returns from inside the block; leaving it by break is the only way to reach the
    // throw, and each check breaks on its first null.
    missingId: {
      // Lookups run in alphabetical order of ID name; for example, if alert_text and views_text
      // are both missing, alert_text is the one reported.
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      FrameLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after the six lookups above have already run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.current_views_container;
      LinearLayout currentViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsContainer == null) {
        break missingId;
      }

      id = R.id.current_views_progress;
      ProgressBar currentViewsProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsProgress == null) {
        break missingId;
      }

      id = R.id.current_views_text;
      TextView currentViewsText = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsText == null) {
        break missingId;
      }

      id = R.id.current_views_title;
      TextView currentViewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsTitle == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.new_views_container;
      LinearLayout newViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newViewsContainer == null) {
        break missingId;
      }

      id = R.id.new_views_title;
      TextView newViewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newViewsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotion_description_text;
      TextView promotionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescriptionText == null) {
        break missingId;
      }

      id = R.id.promotion_hero;
      ImageView promotionHero = ViewBindings.findChildViewById(rootView, id);
      if (promotionHero == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.views_icon;
      ImageView viewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewsIcon == null) {
        break missingId;
      }

      id = R.id.views_seek;
      AppCompatSeekBar viewsSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewsSeek == null) {
        break missingId;
      }

      id = R.id.views_text;
      TextView viewsText = ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast once more for the root field,
      // the same object already stored as container.
      return new FragmentClubPromotionBinding((RelativeLayout) rootView, alertText, backButton,
          confirmContainer, confirmIcon, confirmLayout, confirmText, container,
          currentViewsContainer, currentViewsProgress, currentViewsText, currentViewsTitle, endIcon,
          mainContainer, newViewsContainer, newViewsTitle, progressBar, promotionDescriptionText,
          promotionHero, startIcon, toolbar, toolbarBottomDivider, toolbarTitle, viewsIcon,
          viewsSeek, viewsText);
    }
    // getResourceName gives id in package:type/entry form, so a missing views_seek yields a
    // message ending in "id/views_seek".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind without returning anything, so no caller can hold a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
