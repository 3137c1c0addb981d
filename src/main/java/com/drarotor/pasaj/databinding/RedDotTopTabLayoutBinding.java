/*
 * Binds the red dot top tab layout, a RelativeLayout with a text TextView and an unseen indicator
 * ImageView. inflate inflates the layout and hands the root to bind, which finds text and then
 * unseen_indicator by id and throws naming the first missing one, so a built binding has both
 * views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class RedDotTopTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView unseenIndicator;

  private RedDotTopTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull ImageView unseenIndicator) {
    this.rootView = rootView;
    this.text = text;
    this.unseenIndicator = unseenIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedDotTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedDotTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the RelativeLayout root that bind casts; an
    // attachToParent of true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.red_dot_top_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedDotTopTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early skips the constructor with id still set to the id that failed, for
    // example R.id.text when text is absent.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unseen_indicator;
      ImageView unseenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unseenIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RedDotTopTabLayoutBinding((RelativeLayout) rootView, text, unseenIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
