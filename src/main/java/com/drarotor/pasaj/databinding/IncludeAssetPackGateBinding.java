/*
 * Holds typed references to the views of the include_asset_pack_gate layout. Its FrameLayout root
 * contains close and hero images, title, message, hint and retry texts, a progress bar with its
 * text, and a Material circular progress indicator. inflate inflates the layout and passes the
 * root to bind. bind looks up each required ID in turn and either returns a fully populated
 * instance or throws a NullPointerException naming the first missing view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarotor.pasaj.R;

public final class IncludeAssetPackGateBinding implements ViewBinding {
  @NonNull
  public final ImageView assetPackClose;

  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root, because the ID lookup only
   * searches below the root.
   */
  @NonNull
  public final FrameLayout assetPackGate;

  @NonNull
  public final ImageView assetPackHero;

  @NonNull
  public final TextView assetPackHint;

  @NonNull
  public final TextView assetPackMessage;

  @NonNull
  public final ProgressBar assetPackProgress;

  @NonNull
  public final TextView assetPackProgressText;

  @NonNull
  public final TextView assetPackRetry;

  @NonNull
  public final CircularProgressIndicator assetPackRing;

  @NonNull
  public final TextView assetPackTitle;

  private IncludeAssetPackGateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView assetPackClose, @NonNull FrameLayout assetPackGate,
      @NonNull ImageView assetPackHero, @NonNull TextView assetPackHint,
      @NonNull TextView assetPackMessage, @NonNull ProgressBar assetPackProgress,
      @NonNull TextView assetPackProgressText, @NonNull TextView assetPackRetry,
      @NonNull CircularProgressIndicator assetPackRing, @NonNull TextView assetPackTitle) {
    this.rootView = rootView;
    this.assetPackClose = assetPackClose;
    this.assetPackGate = assetPackGate;
    this.assetPackHero = assetPackHero;
    this.assetPackHint = assetPackHint;
    this.assetPackMessage = assetPackMessage;
    this.assetPackProgress = assetPackProgress;
    this.assetPackProgressText = assetPackProgressText;
    this.assetPackRetry = assetPackRetry;
    this.assetPackRing = assetPackRing;
    this.assetPackTitle = assetPackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAssetPackGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAssetPackGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is done by hand below so
    // that the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.include_asset_pack_gate, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAssetPackGateBinding bind(@NonNull View rootView) {
    // After a break this holds the ID whose lookup returned null, and the message below is built
    // from it.
    int id;
    // Lookups stop at the first null, so only one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.asset_pack_close;
      ImageView assetPackClose = ViewBindings.findChildViewById(rootView, id);
      if (assetPackClose == null) {
        break missingId;
      }

      // This cast comes after the asset_pack_close lookup, so a missing close view is reported
      // before any ClassCastException from a root that is not a FrameLayout.
      FrameLayout assetPackGate = (FrameLayout) rootView;

      id = R.id.asset_pack_hero;
      ImageView assetPackHero = ViewBindings.findChildViewById(rootView, id);
      if (assetPackHero == null) {
        break missingId;
      }

      id = R.id.asset_pack_hint;
      TextView assetPackHint = ViewBindings.findChildViewById(rootView, id);
      if (assetPackHint == null) {
        break missingId;
      }

      id = R.id.asset_pack_message;
      TextView assetPackMessage = ViewBindings.findChildViewById(rootView, id);
      if (assetPackMessage == null) {
        break missingId;
      }

      id = R.id.asset_pack_progress;
      ProgressBar assetPackProgress = ViewBindings.findChildViewById(rootView, id);
      if (assetPackProgress == null) {
        break missingId;
      }

      id = R.id.asset_pack_progress_text;
      TextView assetPackProgressText = ViewBindings.findChildViewById(rootView, id);
      if (assetPackProgressText == null) {
        break missingId;
      }

      id = R.id.asset_pack_retry;
      TextView assetPackRetry = ViewBindings.findChildViewById(rootView, id);
      if (assetPackRetry == null) {
        break missingId;
      }

      id = R.id.asset_pack_ring;
      // The found view is cast to the Material CircularProgressIndicator on assignment, so a view
      // with this ID but another type throws ClassCastException rather than the missing-view
      // error.
      CircularProgressIndicator assetPackRing = ViewBindings.findChildViewById(rootView, id);
      if (assetPackRing == null) {
        break missingId;
      }

      id = R.id.asset_pack_title;
      TextView assetPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetPackTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new IncludeAssetPackGateBinding((FrameLayout) rootView, assetPackClose,
          assetPackGate, assetPackHero, assetPackHint, assetPackMessage, assetPackProgress,
          assetPackProgressText, assetPackRetry, assetPackRing, assetPackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resource names give the package, type and entry of the ID, which makes the message point at
    // the layout entry to add.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
