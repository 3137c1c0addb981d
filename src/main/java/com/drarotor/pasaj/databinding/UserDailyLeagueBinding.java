/*
 * Binds the views of the user_daily_league layout to typed fields. inflate builds the tree and
 * hands its root to bind. bind looks up four children by id, stopping at the first one missing,
 * and takes rootContainer from the root itself rather than by lookup. The private constructor
 * stores the results once all lookups have succeeded.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class UserDailyLeagueBinding implements ViewBinding {
  /**
   * Holds the same object as rootContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLeague;

  @NonNull
  public final TextView leagueStatus;

  /**
   * Typed as plain View, so retry_clickable_view may be a view of any class.
   */
  @NonNull
  public final View retryClickableView;

  /**
   * Taken from the root rather than found by id, so no null check applies and it is identical to
   * getRoot().
   */
  @NonNull
  public final MaterialCardView rootContainer;

  private UserDailyLeagueBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgLeague, @NonNull TextView leagueStatus,
      @NonNull View retryClickableView, @NonNull MaterialCardView rootContainer) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgLeague = imgLeague;
    this.leagueStatus = leagueStatus;
    this.retryClickableView = retryClickableView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDailyLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDailyLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_daily_league, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDailyLeagueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_league;
      ImageView imgLeague = ViewBindings.findChildViewById(rootView, id);
      if (imgLeague == null) {
        break missingId;
      }

      id = R.id.league_status;
      TextView leagueStatus = ViewBindings.findChildViewById(rootView, id);
      if (leagueStatus == null) {
        break missingId;
      }

      id = R.id.retry_clickable_view;
      View retryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (retryClickableView == null) {
        break missingId;
      }

      // The layout's own top element carries the root_container role, and findChildViewById
      // searches only beneath rootView, so the root is cast directly instead; a root of another
      // class throws ClassCastException.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      // Reached only when all four lookups returned non-null.
      return new UserDailyLeagueBinding((MaterialCardView) rootView, imgIcon, imgLeague,
          leagueStatus, retryClickableView, rootContainer);
    }
    // id holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
