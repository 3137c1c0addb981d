/*
 * Binds the club_widget_title_item layout, whose only view is a TextView root; rootView and title
 * both refer to that same TextView, so no child lookup is needed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class ClubWidgetTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ClubWidgetTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubWidgetTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubWidgetTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_widget_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubWidgetTitleItemBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path. The only checks are this explicit null test,
    // which throws NullPointerException with the message rootView, and the cast below, which
    // throws ClassCastException if the view is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new ClubWidgetTitleItemBinding((TextView) rootView, title);
  }
}
