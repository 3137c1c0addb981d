/*
 * Wraps the inflated game profile layout in an object whose final fields point at its fifteen
 * named child views, so callers reach them without repeated lookups. Both inflate methods build
 * the view tree and hand its root to bind. bind looks up each child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The constructor is private,
 * so bind is the only way to create an instance, and every field has been checked as non-null
 * before it is stored.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentGameProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomLayoutSeparator;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout playLayout;

  @NonNull
  public final TextView playText;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView shareScoreIcon;

  @NonNull
  public final FrameLayout shareScoreLayout;

  @NonNull
  public final TextView shareScoreText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs, so the
   * arguments are not validated again here.
   */
  private FragmentGameProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout bottomLayout,
      @NonNull View bottomLayoutSeparator, @NonNull ImageButton likeButton,
      @NonNull ImageView playIcon, @NonNull FrameLayout playLayout, @NonNull TextView playText,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull ImageButton shareButton,
      @NonNull ImageView shareScoreIcon, @NonNull FrameLayout shareScoreLayout,
      @NonNull TextView shareScoreText, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutSeparator = bottomLayoutSeparator;
    this.likeButton = likeButton;
    this.playIcon = playIcon;
    this.playLayout = playLayout;
    this.playText = playText;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.shareScoreIcon = shareScoreIcon;
    this.shareScoreLayout = shareScoreLayout;
    this.shareScoreText = shareScoreText;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentGameProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent still lets the inflater create matching
    // layout params for that root.
    View root = inflater.inflate(R.layout.fragment_game_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameProfileBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on the first null result, and the remaining ids
    // are never checked, so only one missing view is reported per call. For example, if
    // back_button is found but bottom_layout is not, the block exits with id equal to
    // R.id.bottom_layout.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the children of rootView, not rootView itself, so a view with
      // the root's own id would not be found this way.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_separator;
      View bottomLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_score_icon;
      ImageView shareScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreIcon == null) {
        break missingId;
      }

      id = R.id.share_score_layout;
      FrameLayout shareScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreLayout == null) {
        break missingId;
      }

      id = R.id.share_score_text;
      TextView shareScoreText = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentGameProfileBinding((RelativeLayout) rootView, backButton, bottomLayout,
          bottomLayoutSeparator, likeButton, playIcon, playLayout, playText, recyclerView,
          shareButton, shareScoreIcon, shareScoreLayout, shareScoreText, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as the fixed prefix followed by, for example, the bottom_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
