/*
 * Gives typed access to the four views of the coin_packs_header_item layout: the coin count and
 * label texts and the start and end line images. Callers either inflate the layout through the
 * factories or pass an existing root to bind. bind checks each child ID in turn and stops at the
 * first absent one, turning its ID into a readable resource name for the NullPointerException
 * message. On success it wraps the root and the found views in one immutable holder.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class CoinPacksHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView endLine;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView startLine;

  private CoinPacksHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coins,
      @NonNull ImageView endLine, @NonNull TextView label, @NonNull ImageView startLine) {
    this.rootView = rootView;
    this.coins = coins;
    this.endLine = endLine;
    this.label = label;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPacksHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPacksHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the item as the returned root. The optional addView then
    // places it in parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.coin_packs_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPacksHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order coins, end_line, label, start_line. If both label and
    // start_line are missing, only label is reported, because the break fires at the first null.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.end_line;
      ImageView endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.start_line;
      ImageView startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. The root is cast
      // to ConstraintLayout, which fails for any other root type.
      return new CoinPacksHeaderItemBinding((ConstraintLayout) rootView, coins, endLine, label,
          startLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
