/*
 * Gives typed access to the required views of the wrongway leaderboards layout, which holds tabs,
 * a digests list, the main recycler inside a refresh layout, and a toolbar row. Either inflate
 * overload creates the layout and delegates to bind, or bind wraps a root that already exists.
 * bind checks each child by id in a fixed order and throws with the resource name of the first one
 * missing. Only a fully resolved binding is ever constructed, and every field on it is final.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentWrongwayLeaderboardsBinding implements ViewBinding {
  /**
   * This is the same object as rootContainer; bind guarantees it is a ConstraintLayout by casting
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View blurShade;

  @NonNull
  public final RecyclerView digestsRecycler;

  @NonNull
  public final ImageView heroBackground;

  /**
   * Here the prizes control is a LinearLayout whose text lives in the separate prizesButtonLabel
   * view, so changing the caption means writing to the label rather than to this field.
   */
  @NonNull
  public final LinearLayout prizesButton;

  @NonNull
  public final TextView prizesButtonLabel;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  /**
   * This field is taken from the root view itself instead of being found by id, since the
   * descendant search cannot return the root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TabLayout tabs;

  /**
   * This is a nested binding built from the view with id toolbar_progress.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final FrameLayout toolbarRow;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor assigns the views exactly as bind passes them, in the same order as its
   * parameters, and does no checks of its own.
   */
  private FragmentWrongwayLeaderboardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View blurShade,
      @NonNull RecyclerView digestsRecycler, @NonNull ImageView heroBackground,
      @NonNull LinearLayout prizesButton, @NonNull TextView prizesButtonLabel,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull View statusBarSpacer,
      @NonNull TabLayout tabs, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull FrameLayout toolbarRow, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blurShade = blurShade;
    this.digestsRecycler = digestsRecycler;
    this.heroBackground = heroBackground;
    this.prizesButton = prizesButton;
    this.prizesButtonLabel = prizesButtonLabel;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.statusBarSpacer = statusBarSpacer;
    this.tabs = tabs;
    this.toolbarProgress = toolbarProgress;
    this.toolbarRow = toolbarRow;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongwayLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongwayLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain matching layout params. Attaching happens solely
    // through addView, and that call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wrongway_leaderboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongwayLeaderboardsBinding bind(@NonNull View rootView) {
    // id always holds the resource being looked up, so when the block breaks it identifies the
    // missing view.
    int id;
    // Leaving this block early is the only way to reach the throw below; a complete set of lookups
    // returns from inside the block.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blur_shade;
      View blurShade = ViewBindings.findChildViewById(rootView, id);
      if (blurShade == null) {
        break missingId;
      }

      id = R.id.digests_recycler;
      RecyclerView digestsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (digestsRecycler == null) {
        break missingId;
      }

      id = R.id.hero_background;
      ImageView heroBackground = ViewBindings.findChildViewById(rootView, id);
      if (heroBackground == null) {
        break missingId;
      }

      id = R.id.prizes_button;
      LinearLayout prizesButton = ViewBindings.findChildViewById(rootView, id);
      if (prizesButton == null) {
        break missingId;
      }

      id = R.id.prizes_button_label;
      TextView prizesButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (prizesButtonLabel == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException before
      // the remaining ids are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // The header is located as a View and then wrapped by its own binding, which resolves the
      // views inside it.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_row;
      FrameLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentWrongwayLeaderboardsBinding((ConstraintLayout) rootView, backButton,
          blurShade, digestsRecycler, heroBackground, prizesButton, prizesButtonLabel, recycler,
          refreshLayout, rootContainer, statusBarSpacer, tabs, binding_toolbarProgress, toolbarRow,
          toolbarTitle);
    }
    // The numeric id is converted to its resource name, for example the tabs id rather than a raw
    // integer, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
