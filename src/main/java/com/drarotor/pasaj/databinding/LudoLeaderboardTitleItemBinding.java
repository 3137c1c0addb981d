/*
 * Binds the ludo_leaderboard_title_item layout, whose TextView root is also its single title
 * field. Both inflate overloads inflate that layout and hand it to bind, which only checks for
 * null and casts.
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

public final class LudoLeaderboardTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private LudoLeaderboardTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ludo_leaderboard_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardTitleItemBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation, throwing with the message rootView before
    // the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and getRoot return the same TextView. A layout whose root is another view type makes
    // this cast throw.
    TextView title = (TextView) rootView;

    return new LudoLeaderboardTitleItemBinding((TextView) rootView, title);
  }
}
