/*
 * Binds the fragment_castle_help layout. inflate parses the layout and calls bind, which finds
 * four required children by ID, throws an exception naming the first one missing, and otherwise
 * builds a holder of final view references. The refreshLayout field is not looked up: it is the
 * same object as the root, so getRoot() and refreshLayout refer to one view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FragmentCastleHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvHelp;

  /**
   * Arguments are positional and match the field order; refreshLayout and rootView receive the
   * same object from bind.
   */
  private FragmentCastleHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ConstraintLayout refreshLayout, @NonNull ScrollView scroll,
      @NonNull Guideline statusBarGuide, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.back = back;
    this.refreshLayout = refreshLayout;
    this.scroll = scroll;
    this.statusBarGuide = statusBarGuide;
    this.topBar = topBar;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than the parent; a true
    // attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_castle_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastleHelpBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern: id tracks the current lookup, so the error path names the first
    // ID not found, for example R.id.scroll when back exists but scroll does not.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root layout itself serves as the refresh layout
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      // The cast above runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when views after back are also missing.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new FragmentCastleHelpBinding((ConstraintLayout) rootView, back, refreshLayout, scroll,
          statusBarGuide, topBar, tvHelp);
    }
    // Reached only through a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
