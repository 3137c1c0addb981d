/*
 * Binds the club_info_title_item layout: a ConstraintLayout root with six required children,
 * including a ThemedEditText and an ImageButton. The inflate overloads load the layout and hand it
 * to bind. bind resolves the children by id in a fixed order, then either returns a fully
 * populated holder or throws NullPointerException naming the first id it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class ClubInfoTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView reputation;

  /**
   * The layout must declare ThemedEditText or a subclass for this id. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ThemedEditText search;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ClubInfoTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clear, @NonNull TextView hint, @NonNull TextView reputation,
      @NonNull ThemedEditText search, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.clear = clear;
    this.hint = hint;
    this.reputation = reputation;
    this.search = search;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubInfoTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubInfoTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards gives the root its parent-based
    // LayoutParams while keeping attachment optional.
    View root = inflater.inflate(R.layout.club_info_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubInfoTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. Normal flow
    // leaves only through the return.
    missingId: {
      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.search;
      // For example, if clear, hint and reputation are found but search is missing, the break
      // leaves id at R.id.search, and subtitle and title are never looked up.
      ThemedEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ClubInfoTitleItemBinding((ConstraintLayout) rootView, clear, hint, reputation,
          search, subtitle, title);
    }
    // The resource name comes in package:type/entry form, such as one ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
