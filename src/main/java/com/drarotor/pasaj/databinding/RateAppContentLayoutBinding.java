/*
 * Binds the rate app content layout, a LinearLayout with a hero ImageView and a title TextView.
 * Either inflate overload ends in bind, which finds hero and then title by id and throws naming
 * the first one missing; bind can also wrap a view inflated elsewhere from the same layout.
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

public final class RateAppContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private RateAppContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView hero,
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
  public static RateAppContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated LinearLayout as the returned view; addView attaches it
    // afterwards only if asked, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_app_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id set to that view's id, for example R.id.title when hero
    // is present but title is not.
    missingId: {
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

      return new RateAppContentLayoutBinding((LinearLayout) rootView, hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
