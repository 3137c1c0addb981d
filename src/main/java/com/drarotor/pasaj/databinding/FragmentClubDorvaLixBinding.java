/*
 * Wraps the views of the fragment_club_join_rules layout in one object, so callers reach each
 * widget through a typed final field instead of looking it up by ID. Both inflate overloads create
 * the view tree and hand it to bind. bind resolves every required child in a fixed order and wraps
 * the two toolbar progress includes in their own binding objects. If any lookup fails, bind stops
 * at the first missing ID and throws a NullPointerException naming that resource, so a half-filled
 * binding is never returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Instances are built only through bind, because the constructor is private. Every field is final,
 * so a binding keeps pointing at the same views for its whole life, and a new view tree needs a
 * new binding.
 */
public final class FragmentClubDorvaLixBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as the public container
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A ConstraintLayout Group has no children of its own, and changing its visibility applies to
   * every view it references, so this field shows or hides a set of views together.
   */
  @NonNull
  public final Group confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final View confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Not looked up by ID: bind casts the root view itself to ConstraintLayout and stores it here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group contentContainer;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final AppCompatCheckBox minLevelCheck;

  @NonNull
  public final View minLevelClickableView;

  @NonNull
  public final TextView minLevelDescription;

  @NonNull
  public final AppCompatSeekBar minLevelSeek;

  @NonNull
  public final AppCompatTextView minLevelText;

  @NonNull
  public final AppCompatTextView prerequisitesTitle;

  /**
   * A Guideline draws nothing; other ConstraintLayout children can be positioned against it.
   */
  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Held as its own binding rather than as a raw View, so the widgets inside that included layout
   * are reached through this nested object's fields.
   */
  @NonNull
  public final HeaderProgressFailedLayoutBinding toolbarFailedProgress;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatCheckBox vipRequiredCheck;

  @NonNull
  public final View vipRequiredClickableView;

  @NonNull
  public final TextView vipRequiredDescription;

  /**
   * Only stores references that bind has already checked; it does no lookups or null checks
   * itself.
   */
  private FragmentClubDorvaLixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Group confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull View confirmLayout, @NonNull TextView confirmText,
      @NonNull ConstraintLayout container, @NonNull Group contentContainer,
      @NonNull NestedScrollView mainContainer, @NonNull AppCompatCheckBox minLevelCheck,
      @NonNull View minLevelClickableView, @NonNull TextView minLevelDescription,
      @NonNull AppCompatSeekBar minLevelSeek, @NonNull AppCompatTextView minLevelText,
      @NonNull AppCompatTextView prerequisitesTitle, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressFailedLayoutBinding toolbarFailedProgress,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle,
      @NonNull AppCompatCheckBox vipRequiredCheck, @NonNull View vipRequiredClickableView,
      @NonNull TextView vipRequiredDescription) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.container = container;
    this.contentContainer = contentContainer;
    this.mainContainer = mainContainer;
    this.minLevelCheck = minLevelCheck;
    this.minLevelClickableView = minLevelClickableView;
    this.minLevelDescription = minLevelDescription;
    this.minLevelSeek = minLevelSeek;
    this.minLevelText = minLevelText;
    this.prerequisitesTitle = prerequisitesTitle;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarFailedProgress = toolbarFailedProgress;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.vipRequiredCheck = vipRequiredCheck;
    this.vipRequiredClickableView = vipRequiredClickableView;
    this.vipRequiredDescription = vipRequiredDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentClubDorvaLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root, whether or not
   * the root is then attached.
   */
  @NonNull
  public static FragmentClubDorvaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent, and that root is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_club_join_rules, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere, as long as it is a ConstraintLayout holding
   * every required ID.
   */
  @NonNull
  public static FragmentClubDorvaLixBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // A full pass returns from inside the block, so control reaches the throw below only by a
    // break on a null lookup.
    missingId: {
      // Lookups run in alphabetical order of ID name, which decides which view is reported when
      // several are absent; for example, if both back_button and toolbar are missing, back_button
      // is named.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      Group confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      View confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, and this throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content_container;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.min_level_check;
      AppCompatCheckBox minLevelCheck = ViewBindings.findChildViewById(rootView, id);
      if (minLevelCheck == null) {
        break missingId;
      }

      id = R.id.min_level_clickable_view;
      View minLevelClickableView = ViewBindings.findChildViewById(rootView, id);
      if (minLevelClickableView == null) {
        break missingId;
      }

      id = R.id.min_level_description;
      TextView minLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (minLevelDescription == null) {
        break missingId;
      }

      id = R.id.min_level_seek;
      AppCompatSeekBar minLevelSeek = ViewBindings.findChildViewById(rootView, id);
      if (minLevelSeek == null) {
        break missingId;
      }

      id = R.id.min_level_text;
      AppCompatTextView minLevelText = ViewBindings.findChildViewById(rootView, id);
      if (minLevelText == null) {
        break missingId;
      }

      id = R.id.prerequisites_title;
      AppCompatTextView prerequisitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (prerequisitesTitle == null) {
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

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_failed_progress;
      // The included layout is first found as a plain View, so its absence takes the same
      // missing-ID path as the other views; only then is it passed to the nested binding's bind.
      View toolbarFailedProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFailedProgress == null) {
        break missingId;
      }
      HeaderProgressFailedLayoutBinding binding_toolbarFailedProgress = HeaderProgressFailedLayoutBinding.bind(toolbarFailedProgress);

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vip_required_check;
      AppCompatCheckBox vipRequiredCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipRequiredCheck == null) {
        break missingId;
      }

      id = R.id.vip_required_clickable_view;
      View vipRequiredClickableView = ViewBindings.findChildViewById(rootView, id);
      if (vipRequiredClickableView == null) {
        break missingId;
      }

      id = R.id.vip_required_description;
      TextView vipRequiredDescription = ViewBindings.findChildViewById(rootView, id);
      if (vipRequiredDescription == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is cast again for the root field, so
      // container and rootView end up as the same object.
      return new FragmentClubDorvaLixBinding((ConstraintLayout) rootView, backButton,
          confirmContainer, confirmIcon, confirmLayout, confirmText, container, contentContainer,
          mainContainer, minLevelCheck, minLevelClickableView, minLevelDescription, minLevelSeek,
          minLevelText, prerequisitesTitle, statusBarGuide, toolbar, toolbarBottomDivider,
          binding_toolbarFailedProgress, binding_toolbarProgress, toolbarTitle, vipRequiredCheck,
          vipRequiredClickableView, vipRequiredDescription);
    }
    // id still holds the failed lookup, and getResourceName gives it in package:type/entry form,
    // so a missing toolbar yields a message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when later views are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
