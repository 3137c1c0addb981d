/*
 * Binds the battleship_page_indicator_item layout, whose root is a plain View with no children to
 * find. bind only checks for null and returns a binding whose indicator field and root are the
 * same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class BattleshipPageIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicator;

  private BattleshipPageIndicatorItemBinding(@NonNull View rootView, @NonNull View indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipPageIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipPageIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.battleship_page_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipPageIndicatorItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of producing a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passes the same view twice; no cast is needed because both fields accept any View.
    return new BattleshipPageIndicatorItemBinding(rootView, rootView);
  }
}
