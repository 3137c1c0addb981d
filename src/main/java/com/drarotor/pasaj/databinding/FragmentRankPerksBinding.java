/*
 * Binds the rank perks layout to typed view references. inflate builds the hierarchy and attaches
 * it if asked, then bind resolves each required child by id in a fixed order and builds the
 * binding only when every one exists. The toolbar_progress child is an included layout, so it is
 * found as a plain View and wrapped in a HeaderProgressLayoutBinding through that class's bind.
 * The root doubles as the container field. A missing child ends binding with a
 * NullPointerException naming its id.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentRankPerksBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot and also stored as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding for the included progress layout rather than a single view; its root is the
   * view found under toolbar_progress.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MaterialButton tops;

  private FragmentRankPerksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull MaterialButton tops) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.tops = tops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankPerksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankPerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rank_perks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankPerksBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Same object as rootView, since the child search never matches the root; the cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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
      // Fetched as a plain View so the null check reports toolbar_progress itself; typed access
      // comes from the nested binding built next.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested bind runs before toolbar_title and tops are checked, so if it throws, those
      // later lookups never happen and its exception reaches the caller first.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tops;
      // The generic result is cast here, so a view with this id that is not a MaterialButton
      // throws ClassCastException instead of breaking out.
      MaterialButton tops = ViewBindings.findChildViewById(rootView, id);
      if (tops == null) {
        break missingId;
      }

      return new FragmentRankPerksBinding((ConstraintLayout) rootView, backButton, container,
          recycler, statusBarGuide, toolbar, binding_toolbarProgress, toolbarTitle, tops);
    }
    // The lookup order decides the message when several views are missing: with both recycler and
    // tops absent, the break at recycler means only recycler's id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
