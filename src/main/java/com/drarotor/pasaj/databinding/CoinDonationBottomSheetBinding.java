/*
 * Binds the coin_donation_bottom_sheet layout, a LinearLayout root with a toolbar, a nested scroll
 * area, decrease and increase buttons, count and commission texts, a disclaimer and a confirm
 * area. Callers reach the binding through inflate, which inflates the layout detached, attaches it
 * to the parent only when asked and hands the root to bind. bind looks up thirteen descendants by
 * id and returns a binding only when every one exists, so code holding an instance can use every
 * field without null checks. The fields are final and filled once in the private constructor.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class CoinDonationBottomSheetBinding implements ViewBinding {
  /**
   * Returned through getRoot; unlike the public fields it is not looked up but is the view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final TextView commission;

  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Both step buttons use InteractiveClickingImageButton while backButton is a plain ImageButton.
   * bind assigns each lookup to its declared type, so a layout that swaps these classes fails with
   * ClassCastException.
   */
  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already ensured that none of the
   * arguments is null.
   */
  private CoinDonationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView coinsCount, @NonNull TextView commission,
      @NonNull FrameLayout confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull InteractiveClickingImageButton decreaseButton, @NonNull TextView disclaimer,
      @NonNull InteractiveClickingImageButton increaseButton,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull LinearLayout toolbarContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coinsCount = coinsCount;
    this.commission = commission;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.decreaseButton = decreaseButton;
    this.disclaimer = disclaimer;
    this.increaseButton = increaseButton;
    this.nestedScrollContainer = nestedScrollContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDonationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDonationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind expects, while the parent still supplies layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.coin_donation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDonationBottomSheetBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      // The thirteen lookups run in alphabetical field order, and the block stops at the first
      // null. If commission and disclaimer are both absent, the exception reports only commission.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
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

      id = R.id.decrease_button;
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so the scroll container and the toolbar
      // may sit at any depth under the LinearLayout.
      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded, so a wrong
      // root type shows up as ClassCastException only after the missing-view checks pass.
      return new CoinDonationBottomSheetBinding((LinearLayout) rootView, backButton, coinsCount,
          commission, confirmContainer, confirmIcon, confirmLayout, confirmText, decreaseButton,
          disclaimer, increaseButton, nestedScrollContainer, toolbarContainer, toolbarTitle);
    }
    // The id alone would be an opaque integer; getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
