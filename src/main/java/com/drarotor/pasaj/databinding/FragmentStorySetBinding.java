/*
 * Binds the fragment_story_set layout, whose root is itself a ViewPager2, exposing that single
 * view both as the root and as pager. No child lookups are made, so bind only checks for null and
 * casts.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a layout that consists of one ViewPager2 and nothing else.
 */
public final class FragmentStorySetBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Refers to the same ViewPager2 instance as rootView.
   */
  @NonNull
  public final ViewPager2 pager;

  private FragmentStorySetBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using the parent only for LayoutParams, and adds the view afterwards if
    // asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_story_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorySetBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else here would reject a null argument. This check gives it
    // an explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a ViewPager2.
    ViewPager2 pager = (ViewPager2) rootView;

    return new FragmentStorySetBinding((ViewPager2) rootView, pager);
  }
}
