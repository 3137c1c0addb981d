/*
 * Binds pay_to_call_content_layout, whose root is a LinearLayout holding a required hero image and
 * title text. inflate builds the layout and passes its root to bind. bind looks up hero then title
 * and builds the binding when both exist, or throws a NullPointerException with the resource name
 * of the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class PayToCallContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private PayToCallContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView hero,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayToCallContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayToCallContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind must receive, and
    // attaching is then optional.
    View root = inflater.inflate(R.layout.pay_to_call_content_layout, parent, false);
    // Requires a non-null parent when true. The one-argument overload passes null with false and
    // skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayToCallContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // hero is checked before title, so when both are absent the message names hero.
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type fails this cast with ClassCastException.
      return new PayToCallContentLayoutBinding((LinearLayout) rootView, hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
