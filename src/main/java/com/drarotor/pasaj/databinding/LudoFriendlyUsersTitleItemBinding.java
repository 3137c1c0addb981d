/*
 * Wraps the ludo_friendly_users_title_item layout, whose only view is a TextView root, in a typed
 * binding. Both inflate overloads funnel the root into bind, which checks it for null and casts
 * it, so title and getRoot() refer to one view.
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

public final class LudoFriendlyUsersTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private LudoFriendlyUsersTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ludo_friendly_users_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoFriendlyUsersTitleItemBinding bind(@NonNull View rootView) {
    // A null root is reported by name here. A non-null root of another class fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new LudoFriendlyUsersTitleItemBinding((TextView) rootView, title);
  }
}
