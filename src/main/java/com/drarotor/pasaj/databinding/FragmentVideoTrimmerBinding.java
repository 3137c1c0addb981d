/*
 * Holds typed references to the views of R.layout.fragment_video_trimmer, so callers reach the
 * toolbar, video player, timeline, range seek bar and action buttons without their own lookups.
 * Instances come only from the static inflate or bind methods. inflate creates the view tree and
 * hands its root to bind. bind finds each required child in a fixed order, throws on the first one
 * it cannot find, and otherwise passes all of them to the private constructor. Once built, the
 * object only exposes the root and the references it was given and keeps no other state.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.edit.video.trim.view.RangeSeekBarView;
import com.drarotor.pasaj.content.edit.video.trim.view.VideoTimelineView;

public final class FragmentVideoTrimmerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RangeSeekBarView rangeSeekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout trimContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoTimelineView videoTimeline;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout vipButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them and does no checks of its own.
   */
  private FragmentVideoTrimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ImageButton backButton,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cancelContainer,
      @NonNull ImageView cancelIcon, @NonNull TextView cancelText,
      @NonNull LinearLayout confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull TextView confirmText, @NonNull LinearLayout container,
      @NonNull LinearLayout durationContainer, @NonNull TextView durationLabel,
      @NonNull TextView durationText, @NonNull RelativeLayout mainContainer,
      @NonNull RangeSeekBarView rangeSeekBar, @NonNull TextView title,
      @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout trimContainer, @NonNull FrameLayout videoContainer,
      @NonNull VideoTimelineView videoTimeline, @NonNull VideoView videoView,
      @NonNull LinearLayout vipButton) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.cancelContainer = cancelContainer;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.container = container;
    this.durationContainer = durationContainer;
    this.durationLabel = durationLabel;
    this.durationText = durationText;
    this.mainContainer = mainContainer;
    this.rangeSeekBar = rangeSeekBar;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trimContainer = trimContainer;
    this.videoContainer = videoContainer;
    this.videoTimeline = videoTimeline;
    this.videoView = videoView;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top-level view of the bound tree, the same view given to bind or created by
    // inflate.
    return rootView;
  }

  @NonNull
  public static FragmentVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the returned root has no parent and no layout
    // params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type while leaving attaching to the next step; with a null parent the root
    // gets no such params.
    View root = inflater.inflate(R.layout.fragment_video_trimmer, parent, false);
    // Attaching here rather than inside inflate keeps the returned view the new root instead of
    // the parent, which is what bind needs; this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTrimmerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each null result breaks out of this block and skips the return, so only the first missing
    // view in this order is reported; if both cancel_icon and title are absent, the sixth lookup
    // stops at cancel_icon and title is never searched.
    missingId: {
      id = R.id.actions_container;
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // with this ID but of another class throws ClassCastException instead of breaking out.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_container;
      LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration_container;
      LinearLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.range_seek_bar;
      RangeSeekBarView rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trim_container;
      FrameLayout trimContainer = ViewBindings.findChildViewById(rootView, id);
      if (trimContainer == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_timeline;
      VideoTimelineView videoTimeline = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeline == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vip_button;
      LinearLayout vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; rootView itself is cast rather than looked up,
      // so a root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentVideoTrimmerBinding((RelativeLayout) rootView, actionsContainer,
          backButton, bottomLayout, cancelContainer, cancelIcon, cancelText, confirmContainer,
          confirmIcon, confirmText, container, durationContainer, durationLabel, durationText,
          mainContainer, rangeSeekBar, title, toolbar, toolbarTitle, trimContainer, videoContainer,
          videoTimeline, videoView, vipButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a layout lacking any of these IDs fails
    // at bind time rather than later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
