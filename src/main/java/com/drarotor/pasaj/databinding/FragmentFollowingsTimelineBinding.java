/*
 * Inflates the fragment_followings_timeline layout and exposes its toolbar, back button, title,
 * status bar guideline, refresh layout, observing recycler and progress header as typed fields.
 * Both inflate overloads end in bind, which finds each child in a fixed order and wraps the
 * progress header in its own binding. Only then does it build the object through the private
 * constructor. The container field and getRoot refer to the same ConstraintLayout root, taken by
 * casting rather than by lookup. A missing child stops binding with a NullPointerException that
 * names its resource id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.observe.ObservingRecyclerView;

public final class FragmentFollowingsTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ObservingRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the references exactly as bind resolved them; rootView and container receive the same
   * object.
   */
  private FragmentFollowingsTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
      @NonNull ObservingRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull Guideline statusBarGuide, @NonNull Toolbar toolbar,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingsTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root rather than the parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_followings_timeline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingsTimelineBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast here instead. id is left unchanged, so this step never causes a missing-view error,
      // but the cast throws ClassCastException for a root of another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler;
      ObservingRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The progress header is found as a plain View, then wrapped so that toolbarProgress gives
      // access to the header's own bound views.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // By this point every lookup has returned non-null, which is what the @NonNull fields
      // promise.
      return new FragmentFollowingsTimelineBinding((ConstraintLayout) rootView, backButton,
          container, recycler, refreshLayout, statusBarGuide, toolbar, binding_toolbarProgress,
          toolbarTitle);
    }
    // Only the first missing id is reported. For example, if back_button is found but recycler is
    // missing, the message names id/recycler, and refresh_layout, status_bar_guide and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
