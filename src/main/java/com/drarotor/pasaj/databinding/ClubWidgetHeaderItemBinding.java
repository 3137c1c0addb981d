/*
 * Binds the club_widget_header_item layout, a ConstraintLayout root holding nine required
 * descendants: text views, an image, two plain views and a ThemedSwitch. bind resolves them one by
 * one in a fixed order and builds the binding only when all nine are present; the inflate
 * overloads just inflate the layout and delegate to bind. The fields are final, so a binding keeps
 * pointing at the views it found when it was created.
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
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class ClubWidgetHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; the same holds for
   * separator.
   */
  @NonNull
  public final View extendBg;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @NonNull
  public final ThemedSwitch toggle;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvPrice;

  private ClubWidgetHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View extendBg, @NonNull ImageView hero,
      @NonNull View separator, @NonNull TextView state, @NonNull TextView title,
      @NonNull ThemedSwitch toggle, @NonNull TextView tvExtend, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.description = description;
    this.extendBg = extendBg;
    this.hero = hero;
    this.separator = separator;
    this.state = state;
    this.title = title;
    this.toggle = toggle;
    this.tvExtend = tvExtend;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubWidgetHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubWidgetHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens on the next lines so that
    // bind always receives the inflated root rather than the parent. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.club_widget_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubWidgetHeaderItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the id reported in the
    // exception.
    int id;
    missingId: {
      // Lookups run in the written order and stop at the first miss, so if both hero and tv_price
      // are absent, only hero is reported. A view found under the right id but of the wrong class
      // fails with ClassCastException on assignment instead.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.extend_bg;
      View extendBg = ViewBindings.findChildViewById(rootView, id);
      if (extendBg == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      ThemedSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ClubWidgetHeaderItemBinding((ConstraintLayout) rootView, description, extendBg,
          hero, separator, state, title, toggle, tvExtend, tvPrice);
    }
    // getResourceName gives the full package:type/entry name, so the message names the resource
    // rather than just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
