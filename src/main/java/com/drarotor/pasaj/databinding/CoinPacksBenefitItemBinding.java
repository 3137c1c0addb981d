/*
 * Holds direct references to the views of the coin_packs_benefit_item layout, so callers can fill
 * in the icon, the texts, the lottery block and the warning without looking them up again.
 * Instances come only from the static factories. inflate builds the view tree from the layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves each required child by ID
 * and throws a NullPointerException naming the first one it cannot find. The private constructor
 * only stores views that were already found, so every public field of a returned instance is
 * non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class CoinPacksBenefitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A ConstraintLayout helper rather than a drawn widget, yet bind requires it just like the
   * visible views.
   */
  @NonNull
  public final Layer lotteryContainer;

  @NonNull
  public final TextView lotteryDescription;

  @NonNull
  public final ImageView lotteryHero;

  @NonNull
  public final TextView lotteryTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView warning;

  @NonNull
  public final Group warningContainer;

  private CoinPacksBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull Layer lotteryContainer,
      @NonNull TextView lotteryDescription, @NonNull ImageView lotteryHero,
      @NonNull TextView lotteryTitle, @NonNull TextView text, @NonNull TextView warning,
      @NonNull Group warningContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.lotteryContainer = lotteryContainer;
    this.lotteryDescription = lotteryDescription;
    this.lotteryHero = lotteryHero;
    this.lotteryTitle = lotteryTitle;
    this.text = text;
    this.warning = warning;
    this.warningContainer = warningContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPacksBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item: no parent supplies layout parameters, and the root is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPacksBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflater returns the item's own root
    // rather than the parent, and that root is what bind needs. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.coin_packs_benefit_item, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPacksBenefitItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the last ID tried, so the message names the first missing view in the order below. For
    // example, if icon is found but lottery_container is absent, the break leaves id equal to
    // R.id.lottery_container.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      Layer lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.lottery_description;
      TextView lotteryDescription = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDescription == null) {
        break missingId;
      }

      id = R.id.lottery_hero;
      ImageView lotteryHero = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHero == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      TextView lotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warning_container;
      Group warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Binding some other
      // view type that happens to contain these IDs throws ClassCastException here.
      return new CoinPacksBenefitItemBinding((ConstraintLayout) rootView, icon, lotteryContainer,
          lotteryDescription, lotteryHero, lotteryTitle, text, warning, warningContainer);
    }
    // This is reached only through a break, after id was set. getResourceName turns the numeric ID
    // into its full package:type/entry name, so the message ends with something like
    // :id/lottery_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
