/*
 * Binds the club_theme_color_slider_item layout, whose root is itself a ColorSlider, so the
 * binding holds that single view as both root and colorSlider with no child lookup.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.naz013.colorslider.ColorSlider;
import com.drarotor.pasaj.R;

public final class ClubThemeColorSliderItemBinding implements ViewBinding {
  @NonNull
  private final ColorSlider rootView;

  @NonNull
  public final ColorSlider colorSlider;

  private ClubThemeColorSliderItemBinding(@NonNull ColorSlider rootView,
      @NonNull ColorSlider colorSlider) {
    this.rootView = rootView;
    this.colorSlider = colorSlider;
  }

  @Override
  @NonNull
  public ColorSlider getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubThemeColorSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubThemeColorSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view joins parent only in the attachToParent branch, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.club_theme_color_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubThemeColorSliderItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case rejected by name; a non-null root of
    // another class throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ColorSlider colorSlider = (ColorSlider) rootView;

    return new ClubThemeColorSliderItemBinding((ColorSlider) rootView, colorSlider);
  }
}
