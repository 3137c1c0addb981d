/*
 * Binds the profile promotion dialog. It covers a hero image, description, coin balance, a seek
 * bar with its text for choosing views, current-views progress widgets, two constraint Groups, a
 * button in a frame, and an included horizontal progress layout. inflate builds the dialog content
 * and passes the root to bind. bind resolves all fourteen children in field order. The included
 * layout is found as a plain view and wrapped in its own ExploreHorizontalProgressLayoutBinding,
 * so its inner views are reached through progressLayout rather than through fields here. The root
 * is a RoundedConstraintLayout, and getRoot returns that type.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

public final class ProfilePromotionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final CoinsBalanceView coins;

  /**
   * A ConstraintLayout Group is a helper that references other views by id; it is found by id here
   * like any other child.
   */
  @NonNull
  public final Group currentViewsContainer;

  @NonNull
  public final ProgressBar currentViewsProgress;

  @NonNull
  public final TextView currentViewsText;

  @NonNull
  public final TextView currentViewsTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final Group newViewsContainer;

  @NonNull
  public final TextView newViewsTitle;

  /**
   * Unlike the other fields this holds a binding, not a view, so callers reach the included
   * layout's root through its getRoot and its children through its own fields.
   */
  @NonNull
  public final ExploreHorizontalProgressLayoutBinding progressLayout;

  @NonNull
  public final AppCompatSeekBar viewsSeek;

  @NonNull
  public final TextView viewsText;

  private ProfilePromotionDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView button, @NonNull FrameLayout buttonContainer,
      @NonNull CoinsBalanceView coins, @NonNull Group currentViewsContainer,
      @NonNull ProgressBar currentViewsProgress, @NonNull TextView currentViewsText,
      @NonNull TextView currentViewsTitle, @NonNull TextView description, @NonNull ImageView hero,
      @NonNull Group newViewsContainer, @NonNull TextView newViewsTitle,
      @NonNull ExploreHorizontalProgressLayoutBinding progressLayout,
      @NonNull AppCompatSeekBar viewsSeek, @NonNull TextView viewsText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.coins = coins;
    this.currentViewsContainer = currentViewsContainer;
    this.currentViewsProgress = currentViewsProgress;
    this.currentViewsText = currentViewsText;
    this.currentViewsTitle = currentViewsTitle;
    this.description = description;
    this.hero = hero;
    this.newViewsContainer = newViewsContainer;
    this.newViewsTitle = newViewsTitle;
    this.progressLayout = progressLayout;
    this.viewsSeek = viewsSeek;
    this.viewsText = viewsText;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePromotionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePromotionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog content itself, which bind needs.
    // Attaching then depends on attachToParent and, in that case, requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_promotion_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePromotionDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order is fixed, from button down to views_text, and the first null decides the
    // reported id. If views_seek and views_text are both absent, id stops at R.id.views_seek.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.coins;
      CoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.current_views_container;
      Group currentViewsContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.new_views_container;
      Group newViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newViewsContainer == null) {
        break missingId;
      }

      id = R.id.new_views_title;
      TextView newViewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newViewsTitle == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The include's root is fetched as a plain View so it can be handed to the nested binding's
      // bind below. A null here is reported as R.id.progress_layout, just like the other children.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The nested binding is created before views_seek and views_text are checked. If one of
      // those is then missing, this nested binding is simply dropped when the exception is thrown.
      ExploreHorizontalProgressLayoutBinding binding_progressLayout = ExploreHorizontalProgressLayoutBinding.bind(progressLayout);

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

      // Reached only when every lookup succeeded. The root must be a RoundedConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new ProfilePromotionDialogLayoutBinding((RoundedConstraintLayout) rootView, button,
          buttonContainer, coins, currentViewsContainer, currentViewsProgress, currentViewsText,
          currentViewsTitle, description, hero, newViewsContainer, newViewsTitle,
          binding_progressLayout, viewsSeek, viewsText);
    }
    // id still holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
