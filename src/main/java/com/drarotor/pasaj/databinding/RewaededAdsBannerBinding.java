/*
 * Binds the rewarded-ads banner layout, exposing the MaterialButton clickableView, title and
 * description texts, and a RewardedAdSwitch stored as vibrationSwitch. bannerRoot and the private
 * rootView are the same ConstraintLayout, so both refer to the whole banner. Inflate loads the
 * layout and passes it to bind. bind casts the root first, then resolves the four children in
 * order and throws for the first absent one.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.RewardedAdSwitch;

public final class RewaededAdsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerRoot;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final RewardedAdSwitch vibrationSwitch;

  private RewaededAdsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerRoot, @NonNull MaterialButton clickableView,
      @NonNull TextView description, @NonNull TextView title,
      @NonNull RewardedAdSwitch vibrationSwitch) {
    this.rootView = rootView;
    this.bannerRoot = bannerRoot;
    this.clickableView = clickableView;
    this.description = description;
    this.title = title;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewaededAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewaededAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only on request; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rewaeded_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewaededAdsBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails with
      // ClassCastException before id is assigned; id is set before every break, so the error path
      // always has a value.
      ConstraintLayout bannerRoot = (ConstraintLayout) rootView;

      id = R.id.clickable_view;
      // A null here means the layout lacks this child, and id already holds clickable_view for the
      // report.
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      // The switch is looked up under vibration_switch and typed as RewardedAdSwitch; a view with
      // that id but of another class fails on the cast rather than producing the missing-id
      // message.
      RewardedAdSwitch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      return new RewaededAdsBannerBinding((ConstraintLayout) rootView, bannerRoot, clickableView,
          description, title, vibrationSwitch);
    }
    // At this point id is the last one assigned; for example, a missing title reports title while
    // clickable_view and description were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
