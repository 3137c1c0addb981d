/*
 * Holds typed references to the views of the R.layout.fragment_search hierarchy, so callers reach
 * them without repeated lookups. Either inflate overload builds the hierarchy and passes its root
 * to bind. bind finds each required child by ID, checks that it is present and hands all of them
 * to the private constructor. The first view not found stops the process with an exception naming
 * its ID. The fields are final and set once, so a binding stays tied to the hierarchy it was built
 * from.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Same object as searchContainer, because bind casts the root itself for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final PreImeEditText searchEditText;

  @NonNull
  public final ThemedTabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImageView,
      @NonNull ImageView clearImageView, @NonNull ViewPager2 pager,
      @NonNull LinearLayout searchContainer, @NonNull PreImeEditText searchEditText,
      @NonNull ThemedTabLayout tabLayout, @NonNull LinearLayout toolbar,
      @NonNull View toolbarBottomDivider) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.clearImageView = clearImageView;
    this.pager = pager;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns exactly the view that bind received, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // keeps whatever the layout itself gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is left to the flag check below, while
    // passing parent still lets the inflater create layout params suited to it. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, once a break leaves the block, it still holds the
    // ID of the first view that was not found.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it instead of
    // repeating the throw.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.clear_image_view;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The search container is the root itself rather than a child, so there is no lookup or null
      // check; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout searchContainer = (LinearLayout) rootView;

      id = R.id.search_edit_text;
      PreImeEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ThemedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new FragmentSearchBinding((LinearLayout) rootView, backImageView, clearImageView, pager,
          searchContainer, searchEditText, tabLayout, toolbar, toolbarBottomDivider);
    }
    // If, say, pager was the first view missing, id still equals R.id.pager here and the message
    // ends with its full resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
