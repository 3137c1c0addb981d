/*
 * Gives typed access to the named child views of the vip_header_item layout. inflate turns the
 * layout resource into a view tree and passes its root to bind, which can also be called directly
 * on a tree inflated elsewhere. bind fails fast with a NullPointerException naming the first id it
 * cannot find. It throws a ClassCastException when the root is not a ConstraintLayout.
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

public final class VipHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView multiplier;

  @NonNull
  public final TextView title;

  private VipHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView hero, @NonNull TextView multiplier, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.multiplier = multiplier;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's own layout attributes
    // produce no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipHeaderItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order description, hero, multiplier, title, and the first null ends the
    // search. When several ids are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.multiplier;
      TextView multiplier = ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is one constant shared by every layout that declares that id. The lookup only
      // picks this layout's view because it searches under this root.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VipHeaderItemBinding((ConstraintLayout) rootView, description, hero, multiplier,
          title);
    }
    // Resolves the int id left by the break back to its resource name, so the message names the
    // entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
