/*
 * Binds the views of coins_balance_view, which are inflated straight into an existing parent
 * rather than into a separate item root. Unlike the other bindings, the single inflate factory
 * requires a parent, attaches the content to it, and then binds the parent itself, so getRoot
 * returns that parent. bind checks the four required IDs in order and throws with the resource
 * name of the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class CoinsBalanceViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whichever view was passed to bind. From inflate, that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coinsAddIcon;

  @NonNull
  public final TextView coinsBalanceText;

  @NonNull
  public final TextView coinsBalanceTitle;

  @NonNull
  public final MaterialButton coinsClickableView;

  private CoinsBalanceViewBinding(@NonNull View rootView, @NonNull ImageView coinsAddIcon,
      @NonNull TextView coinsBalanceText, @NonNull TextView coinsBalanceTitle,
      @NonNull MaterialButton coinsClickableView) {
    this.rootView = rootView;
    this.coinsAddIcon = coinsAddIcon;
    this.coinsBalanceText = coinsBalanceText;
    this.coinsBalanceTitle = coinsBalanceTitle;
    this.coinsClickableView = coinsClickableView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsBalanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced when the code runs. This explicit check
    // makes a null parent fail with a clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's content to parent, so the
    // binding's views become children of parent.
    inflater.inflate(R.layout.coins_balance_view, parent);
    // Binding the parent rather than an inflated root is what makes the lookups below find the
    // newly added children.
    return bind(parent);
  }

  @NonNull
  public static CoinsBalanceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins_add_icon;
      ImageView coinsAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinsAddIcon == null) {
        break missingId;
      }

      id = R.id.coins_balance_text;
      TextView coinsBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceText == null) {
        break missingId;
      }

      id = R.id.coins_balance_title;
      TextView coinsBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceTitle == null) {
        break missingId;
      }

      id = R.id.coins_clickable_view;
      MaterialButton coinsClickableView = ViewBindings.findChildViewById(rootView, id);
      if (coinsClickableView == null) {
        break missingId;
      }

      // No cast here: the root is kept as the View it was given, so any view type containing these
      // IDs can be bound.
      return new CoinsBalanceViewBinding(rootView, coinsAddIcon, coinsBalanceText,
          coinsBalanceTitle, coinsClickableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
