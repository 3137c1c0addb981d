/*
 * Maps the fragment_castle_battles layout onto typed fields, with a ThemedSwipeRefreshLayout as
 * the root. The two inflate methods create that root and call bind, which finds each required
 * child by id in the order the fields are declared, and only then builds the binding through the
 * private constructor. A missing child ends bind with an exception naming its id, so a returned
 * binding never holds a null reference.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;

public final class FragmentCastleBattlesBinding implements ViewBinding {
  /**
   * Backing value for getRoot; refreshLayout points at the same object, because bind uses the root
   * for both.
   */
  @NonNull
  private final ThemedSwipeRefreshLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView imgNoAttacks;

  /**
   * A ConstraintLayout Group, found by id like any other child; it is a helper that sets
   * visibility for the views it references rather than drawing anything itself.
   */
  @NonNull
  public final Group noAttacks;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final RecyclerView recyclerAttacks;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvNoAttacks;

  private FragmentCastleBattlesBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull TextView back, @NonNull ImageView imgNoAttacks, @NonNull Group noAttacks,
      @NonNull CircularProgressBar progress, @NonNull RecyclerView recyclerAttacks,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Guideline statusBarGuide,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvNoAttacks) {
    this.rootView = rootView;
    this.back = back;
    this.imgNoAttacks = imgNoAttacks;
    this.noAttacks = noAttacks;
    this.progress = progress;
    this.recyclerAttacks = recyclerAttacks;
    this.refreshLayout = refreshLayout;
    this.statusBarGuide = statusBarGuide;
    this.topBar = topBar;
    this.tvNoAttacks = tvNoAttacks;
  }

  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastleBattlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastleBattlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below instead of by the inflater, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_castle_battles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastleBattlesBinding bind(@NonNull View rootView) {
    int id;
    // Every search records its id first, so leaving this block by break carries the id of the
    // first missing child to the error path after it.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_no_attacks;
      ImageView imgNoAttacks = ViewBindings.findChildViewById(rootView, id);
      if (imgNoAttacks == null) {
        break missingId;
      }

      id = R.id.no_attacks;
      Group noAttacks = ViewBindings.findChildViewById(rootView, id);
      if (noAttacks == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_attacks;
      RecyclerView recyclerAttacks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttacks == null) {
        break missingId;
      }

      // The refresh layout is the root, so it is cast rather than searched for; a root of any
      // other type throws ClassCastException here, after the five lookups above have already
      // succeeded.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_no_attacks;
      TextView tvNoAttacks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAttacks == null) {
        break missingId;
      }

      return new FragmentCastleBattlesBinding((ThemedSwipeRefreshLayout) rootView, back,
          imgNoAttacks, noAttacks, progress, recyclerAttacks, refreshLayout, statusBarGuide,
          topBar, tvNoAttacks);
    }
    // Reached only through a break; getResourceName gives the id's full name, such as one ending
    // in id/top_bar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
