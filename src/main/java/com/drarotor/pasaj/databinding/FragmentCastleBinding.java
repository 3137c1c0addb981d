/*
 * Binds the castle screen's layout views to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads inflate the fragment_castle layout and pass its root to bind.
 * bind looks up every required child by ID and hands them all to the private constructor. getRoot
 * returns the top ConstraintLayout, and every public field refers to a view inside that same tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;

public final class FragmentCastleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View battlesClickHolder;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView imgBattles;

  @NonNull
  public final ImageView imgInvasions;

  @NonNull
  public final ImageView imgMyCastle;

  @NonNull
  public final View invasionsClickHolder;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final View myCastleClickHolder;

  @NonNull
  public final Guideline part1;

  @NonNull
  public final Guideline part2;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView tvBattles;

  @NonNull
  public final TextView tvInvasions;

  @NonNull
  public final TextView tvMyCastle;

  /**
   * Private, so bind is the only way to build an instance, and every field has already passed
   * bind's null checks.
   */
  private FragmentCastleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View battlesClickHolder, @NonNull ConstraintLayout bottomBar,
      @NonNull ImageView imgBattles, @NonNull ImageView imgInvasions, @NonNull ImageView imgMyCastle,
      @NonNull View invasionsClickHolder, @NonNull ViewPager2 mainPager,
      @NonNull View myCastleClickHolder, @NonNull Guideline part1, @NonNull Guideline part2,
      @NonNull Guideline statusBarGuide, @NonNull TextView tvBattles, @NonNull TextView tvInvasions,
      @NonNull TextView tvMyCastle) {
    this.rootView = rootView;
    this.battlesClickHolder = battlesClickHolder;
    this.bottomBar = bottomBar;
    this.imgBattles = imgBattles;
    this.imgInvasions = imgInvasions;
    this.imgMyCastle = imgMyCastle;
    this.invasionsClickHolder = invasionsClickHolder;
    this.mainPager = mainPager;
    this.myCastleClickHolder = myCastleClickHolder;
    this.part1 = part1;
    this.part2 = part2;
    this.statusBarGuide = statusBarGuide;
    this.tvBattles = tvBattles;
    this.tvInvasions = tvInvasions;
    this.tvMyCastle = tvMyCastle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root is not measured against any container's layout
    // params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so the inflated view itself is returned rather than
    // the parent. Attaching happens separately just below, so a caller passing attachToParent as
    // true must also supply a non-null parent.
    View root = inflater.inflate(R.layout.fragment_castle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it still names the view
    // that could not be found.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw after it.
    missingId: {
      id = R.id.battles_click_holder;
      // Searches the descendants of rootView for the ID, and the result is null when no such view
      // exists.
      View battlesClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (battlesClickHolder == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.img_battles;
      ImageView imgBattles = ViewBindings.findChildViewById(rootView, id);
      if (imgBattles == null) {
        break missingId;
      }

      id = R.id.img_invasions;
      ImageView imgInvasions = ViewBindings.findChildViewById(rootView, id);
      if (imgInvasions == null) {
        break missingId;
      }

      id = R.id.img_my_castle;
      ImageView imgMyCastle = ViewBindings.findChildViewById(rootView, id);
      if (imgMyCastle == null) {
        break missingId;
      }

      id = R.id.invasions_click_holder;
      View invasionsClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (invasionsClickHolder == null) {
        break missingId;
      }

      id = R.id.main_pager;
      ViewPager2 mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.my_castle_click_holder;
      View myCastleClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (myCastleClickHolder == null) {
        break missingId;
      }

      id = R.id.part1;
      Guideline part1 = ViewBindings.findChildViewById(rootView, id);
      if (part1 == null) {
        break missingId;
      }

      id = R.id.part2;
      Guideline part2 = ViewBindings.findChildViewById(rootView, id);
      if (part2 == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.tv_battles;
      TextView tvBattles = ViewBindings.findChildViewById(rootView, id);
      if (tvBattles == null) {
        break missingId;
      }

      id = R.id.tv_invasions;
      TextView tvInvasions = ViewBindings.findChildViewById(rootView, id);
      if (tvInvasions == null) {
        break missingId;
      }

      id = R.id.tv_my_castle;
      TextView tvMyCastle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCastle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragmentCastleBinding((ConstraintLayout) rootView, battlesClickHolder, bottomBar,
          imgBattles, imgInvasions, imgMyCastle, invasionsClickHolder, mainPager,
          myCastleClickHolder, part1, part2, statusBarGuide, tvBattles, tvInvasions, tvMyCastle);
    }
    // Lookups stop at the first failure, so only the earliest missing ID in lookup order is
    // reported. For example, if both tv_invasions and tv_my_castle were absent, the lookups
    // through tv_battles would succeed, id would be R.id.tv_invasions, and only that name would
    // appear. getResourceName turns the numeric ID into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name, not by
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
