/*
 * Binds the ludo_token_customization_skins_item layout, holding a SingleTouchRecyclerView recycler
 * and a MaterialButton title inside a ConstraintLayout root. inflate creates the tree and bind
 * checks both children, in that order, before building the holder.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class LudoTokenCustomizationSkinsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final MaterialButton title;

  private LudoTokenCustomizationSkinsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler, @NonNull MaterialButton title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoTokenCustomizationSkinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-supplied layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoTokenCustomizationSkinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root that bind expects; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.ludo_token_customization_skins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoTokenCustomizationSkinsItemBinding bind(@NonNull View rootView) {
    int id;
    // If recycler is absent the break fires with id equal to R.id.recycler, and title is never
    // looked up; if only title is absent, id equals R.id.title.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialButton title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LudoTokenCustomizationSkinsItemBinding((ConstraintLayout) rootView, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
