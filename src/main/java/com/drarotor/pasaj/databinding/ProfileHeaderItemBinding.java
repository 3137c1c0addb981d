/*
 * Binds a profile header layout rooted in a ConstraintLayout: an ImageView, two TextViews, three
 * MaterialButtons, a nested ConstraintLayout, a Barrier and a plain View. inflate creates the view
 * and delegates to bind, which looks up nine children by ID in the order the constructor takes
 * them. A null from any lookup stops the process and throws a NullPointerException naming the
 * missing ID; otherwise every field is filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinHero;

  @NonNull
  public final TextView coins;

  @NonNull
  public final MaterialButton coinsClickableView;

  @NonNull
  public final ConstraintLayout coinsContainer;

  @NonNull
  public final MaterialButton coinsCta;

  @NonNull
  public final TextView coinsTitle;

  @NonNull
  public final MaterialButton lottery;

  /**
   * This Barrier, a ConstraintLayout helper, is bound like any other child and is just as
   * required: without it bind throws.
   */
  @NonNull
  public final Barrier nameBarrier;

  /**
   * Typed only as View, so callers get no widget-specific methods, and bind accepts any view class
   * under this ID.
   */
  @NonNull
  public final View nameVerticalHelper;

  private ProfileHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinHero,
      @NonNull TextView coins, @NonNull MaterialButton coinsClickableView,
      @NonNull ConstraintLayout coinsContainer, @NonNull MaterialButton coinsCta,
      @NonNull TextView coinsTitle, @NonNull MaterialButton lottery, @NonNull Barrier nameBarrier,
      @NonNull View nameVerticalHelper) {
    this.rootView = rootView;
    this.coinHero = coinHero;
    this.coins = coins;
    this.coinsClickableView = coinsClickableView;
    this.coinsContainer = coinsContainer;
    this.coinsCta = coinsCta;
    this.coinsTitle = coinsTitle;
    this.lottery = lottery;
    this.nameBarrier = nameBarrier;
    this.nameVerticalHelper = nameVerticalHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labeled block can report exactly which
    // child was missing.
    int id;
    missingId: {
      id = R.id.coin_hero;
      ImageView coinHero = ViewBindings.findChildViewById(rootView, id);
      if (coinHero == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins_clickable_view;
      MaterialButton coinsClickableView = ViewBindings.findChildViewById(rootView, id);
      if (coinsClickableView == null) {
        break missingId;
      }

      id = R.id.coins_container;
      // coinsContainer is a nested ConstraintLayout found by ID, unlike the root, which is cast
      // and not looked up.
      ConstraintLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_cta;
      MaterialButton coinsCta = ViewBindings.findChildViewById(rootView, id);
      if (coinsCta == null) {
        break missingId;
      }

      id = R.id.coins_title;
      TextView coinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinsTitle == null) {
        break missingId;
      }

      id = R.id.lottery;
      MaterialButton lottery = ViewBindings.findChildViewById(rootView, id);
      if (lottery == null) {
        break missingId;
      }

      // Helpers are checked after the widgets; if nameBarrier is missing the message names it even
      // when nameVerticalHelper is missing too.
      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.name_vertical_helper;
      View nameVerticalHelper = ViewBindings.findChildViewById(rootView, id);
      if (nameVerticalHelper == null) {
        break missingId;
      }

      // Only a root that is a ConstraintLayout passes this cast, and the check comes only after
      // all nine lookups succeed.
      return new ProfileHeaderItemBinding((ConstraintLayout) rootView, coinHero, coins,
          coinsClickableView, coinsContainer, coinsCta, coinsTitle, lottery, nameBarrier,
          nameVerticalHelper);
    }
    // Turns the numeric ID left in id into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
