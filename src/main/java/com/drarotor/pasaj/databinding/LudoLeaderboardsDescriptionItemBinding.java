/*
 * Binds the ludo_leaderboards_description_item layout, a single TextView that serves as both root
 * and description field. The inflate overloads create it, optionally attach it to the given
 * parent, and return the result of bind, which performs no child lookup.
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

public final class LudoLeaderboardsDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView description;

  private LudoLeaderboardsDescriptionItemBinding(@NonNull TextView rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ludo_leaderboards_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardsDescriptionItemBinding bind(@NonNull View rootView) {
    // Null input fails here with the parameter name rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The description field is the root itself, so there is nothing else to find. A root that is
    // not a TextView throws ClassCastException.
    TextView description = (TextView) rootView;

    return new LudoLeaderboardsDescriptionItemBinding((TextView) rootView, description);
  }
}
