/*
 * Binds the bingo_selected_card_item layout, which exposes no child views, so the holder carries
 * only its ConstraintLayout root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class BingoSelectedCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BingoSelectedCardItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoSelectedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoSelectedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bingo_selected_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoSelectedCardItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only validation. A null root
    // gets a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BingoSelectedCardItemBinding((ConstraintLayout) rootView);
  }
}
