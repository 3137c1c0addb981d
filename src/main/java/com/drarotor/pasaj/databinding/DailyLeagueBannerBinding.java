/*
 * Holds the root ConstraintLayout and the league ImageView of the daily league banner. inflate
 * creates the tree and passes it to bind, which resolves the single child by id or throws naming
 * it.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class DailyLeagueBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leagueImage;

  private DailyLeagueBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leagueImage) {
    this.rootView = rootView;
    this.leagueImage = leagueImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLeagueBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLeagueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_league_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLeagueBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the only lookup, any failure in this block reports league_image.
      id = R.id.league_image;
      ImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DailyLeagueBannerBinding((ConstraintLayout) rootView, leagueImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
