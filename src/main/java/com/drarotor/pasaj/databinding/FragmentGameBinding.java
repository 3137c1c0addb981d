/*
 * Inflates the fragment_game layout and binds its close, like, share and leaderboard buttons, its
 * icon and placeholder, its loading text, and the containers and circular bar of its progress
 * area. inflate produces the LinearLayout root and passes it to bind. bind resolves all eleven
 * children in alphabetical order of their ids and constructs the binding only when each one is
 * found. Unlike the other layouts bound here, this one has no included header, so every field is a
 * direct view reference.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView iconPlaceholder;

  @NonNull
  public final ImageButton leaderboardButton;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final TextView loadingText;

  /**
   * Found by its own id under the root, so it is a separate RelativeLayout from the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * progressContainer, progressLayout and progressBar are three distinct required views; a layout
   * missing any one of them cannot be bound.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all
   * eleven lookups succeed.
   */
  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull CircleImageView icon, @NonNull ImageView iconPlaceholder,
      @NonNull ImageButton leaderboardButton, @NonNull ImageButton likeButton,
      @NonNull TextView loadingText, @NonNull RelativeLayout mainContainer,
      @NonNull CircularProgressBar progressBar, @NonNull FrameLayout progressContainer,
      @NonNull RelativeLayout progressLayout, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.icon = icon;
    this.iconPlaceholder = iconPlaceholder;
    this.leaderboardButton = leaderboardButton;
    this.likeButton = likeButton;
    this.loadingText = loadingText;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressLayout = progressLayout;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout root and not the parent; any
    // attachment happens by hand below.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_button;
      // Each lookup first stores its id, then exits the labeled block on null, so later views are
      // never searched once one is missing.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon;
      // The CircleImageView type comes from the generic return of findChildViewById; a view with
      // this id but of another type fails at this assignment with ClassCastException rather than
      // on the null path.
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_placeholder;
      ImageView iconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceholder == null) {
        break missingId;
      }

      id = R.id.leaderboard_button;
      ImageButton leaderboardButton = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardButton == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar's type comes from the imported circularprogressbar library, and it is
      // required here like every other view.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when it is given a
      // root of another type.
      return new FragmentGameBinding((LinearLayout) rootView, closeButton, icon, iconPlaceholder,
          leaderboardButton, likeButton, loadingText, mainContainer, progressBar,
          progressContainer, progressLayout, shareButton);
    }
    // Only the first missing view is reported. For example, if every view up to like_button is
    // found but loading_text is missing, id holds R.id.loading_text, the message ends in
    // id/loading_text, and main_container through share_button are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
