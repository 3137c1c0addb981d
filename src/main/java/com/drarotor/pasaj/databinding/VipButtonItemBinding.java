/*
 * Wraps the inflated vip_button_item layout and gives typed references to its named child views,
 * so callers need no lookups of their own. Both inflate overloads create the view tree and end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks each view up in turn
 * and builds the holder only when all are found. Otherwise it throws a NullPointerException naming
 * the first id that was absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class VipButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final DiagonalStrikeTextView strikedPrice;

  @NonNull
  public final Group strikedPriceContainer;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries the striked_price_layout
   * id.
   */
  @NonNull
  public final View strikedPriceLayout;

  private VipButtonItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull FrameLayout buttonContainer, @NonNull TextView freeLabel,
      @NonNull DiagonalStrikeTextView strikedPrice, @NonNull Group strikedPriceContainer,
      @NonNull View strikedPriceLayout) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.freeLabel = freeLabel;
    this.strikedPrice = strikedPrice;
    this.strikedPriceContainer = strikedPriceContainer;
    this.strikedPriceLayout = strikedPriceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the inflated root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done on the next
    // lines, so when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.vip_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipButtonItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup searches only the views under rootView, never rootView itself. A null result
    // breaks out with id still holding the failed id. Example: if button is found but
    // button_container is not, the search stops there and the exception names button_container,
    // whatever happens to the later ids.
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

      id = R.id.free_label;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.striked_price;
      DiagonalStrikeTextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      id = R.id.striked_price_container;
      Group strikedPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (strikedPriceContainer == null) {
        break missingId;
      }

      id = R.id.striked_price_layout;
      View strikedPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikedPriceLayout == null) {
        break missingId;
      }

      return new VipButtonItemBinding((ConstraintLayout) rootView, button, buttonContainer,
          freeLabel, strikedPrice, strikedPriceContainer, strikedPriceLayout);
    }
    // Reached only through a break. getResourceName turns the int back into its full
    // package:type/entry name, so the message ends in id/ followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
