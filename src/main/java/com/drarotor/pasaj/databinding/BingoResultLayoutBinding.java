/*
 * Binds the bingo_result_layout layout, a ConstraintLayout root with fifteen views found by id.
 * They are an avatar with its ring and a Group, hero and stardust images, title and hint texts, a
 * primary and a cancel button, a nested scroll container, an inner ConstraintLayout, a status bar
 * guideline and an UnTouchableRecyclerView. inflate creates the view tree and always hands it to
 * bind, which resolves each view by id in field order and builds the holder with all of them.
 * Binding is all-or-nothing: one absent id aborts it with a NullPointerException naming that
 * resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class BingoResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView resultAvatar;

  /**
   * A ConstraintLayout Group, a helper that applies visibility to the views it references. It is
   * looked up like any other child and must exist, or binding fails.
   */
  @NonNull
  public final Group resultAvatarContainer;

  @NonNull
  public final ImageView resultAvatarRing;

  @NonNull
  public final MaterialButton resultButton;

  @NonNull
  public final TextView resultButtonHint;

  @NonNull
  public final MaterialButton resultCancel;

  @NonNull
  public final NestedScrollView resultContainer;

  @NonNull
  public final ImageView resultHero;

  @NonNull
  public final TextView resultHint;

  /**
   * A second ConstraintLayout found by id below the root; it is not the object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ImageView resultStardust;

  /**
   * A Guideline is a ConstraintLayout helper used only as an anchor for constraints; the binding
   * just stores it.
   */
  @NonNull
  public final Guideline resultStatusBarGuide;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final UnTouchableRecyclerView results;

  @NonNull
  public final TextView topUserHint;

  private BingoResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView resultAvatar, @NonNull Group resultAvatarContainer,
      @NonNull ImageView resultAvatarRing, @NonNull MaterialButton resultButton,
      @NonNull TextView resultButtonHint, @NonNull MaterialButton resultCancel,
      @NonNull NestedScrollView resultContainer, @NonNull ImageView resultHero,
      @NonNull TextView resultHint, @NonNull ConstraintLayout resultLayout,
      @NonNull ImageView resultStardust, @NonNull Guideline resultStatusBarGuide,
      @NonNull TextView resultTitle, @NonNull UnTouchableRecyclerView results,
      @NonNull TextView topUserHint) {
    this.rootView = rootView;
    this.resultAvatar = resultAvatar;
    this.resultAvatarContainer = resultAvatarContainer;
    this.resultAvatarRing = resultAvatarRing;
    this.resultButton = resultButton;
    this.resultButtonHint = resultButtonHint;
    this.resultCancel = resultCancel;
    this.resultContainer = resultContainer;
    this.resultHero = resultHero;
    this.resultHint = resultHint;
    this.resultLayout = resultLayout;
    this.resultStardust = resultStardust;
    this.resultStatusBarGuide = resultStatusBarGuide;
    this.resultTitle = resultTitle;
    this.results = results;
    this.topUserHint = topUserHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, the view a caller adds to a hierarchy or sets as content. Every
    // bound field lives beneath it.
    return rootView;
  }

  @NonNull
  public static BingoResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bingo_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All fifteen lookups run in field order, each writing id first. If result_hint were absent,
    // the first eight would succeed, and id would hold R.id.result_hint when the break jumps past
    // the return.
    missingId: {
      id = R.id.result_avatar;
      CircleImageView resultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatar == null) {
        break missingId;
      }

      id = R.id.result_avatar_container;
      Group resultAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarContainer == null) {
        break missingId;
      }

      id = R.id.result_avatar_ring;
      ImageView resultAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (resultAvatarRing == null) {
        break missingId;
      }

      id = R.id.result_button;
      MaterialButton resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.result_button_hint;
      TextView resultButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonHint == null) {
        break missingId;
      }

      id = R.id.result_cancel;
      MaterialButton resultCancel = ViewBindings.findChildViewById(rootView, id);
      if (resultCancel == null) {
        break missingId;
      }

      id = R.id.result_container;
      NestedScrollView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_hero;
      ImageView resultHero = ViewBindings.findChildViewById(rootView, id);
      if (resultHero == null) {
        break missingId;
      }

      id = R.id.result_hint;
      TextView resultHint = ViewBindings.findChildViewById(rootView, id);
      if (resultHint == null) {
        break missingId;
      }

      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_stardust;
      ImageView resultStardust = ViewBindings.findChildViewById(rootView, id);
      if (resultStardust == null) {
        break missingId;
      }

      id = R.id.result_status_bar_guide;
      Guideline resultStatusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (resultStatusBarGuide == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.results;
      UnTouchableRecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.top_user_hint;
      TextView topUserHint = ViewBindings.findChildViewById(rootView, id);
      if (topUserHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BingoResultLayoutBinding((ConstraintLayout) rootView, resultAvatar,
          resultAvatarContainer, resultAvatarRing, resultButton, resultButtonHint, resultCancel,
          resultContainer, resultHero, resultHint, resultLayout, resultStardust,
          resultStatusBarGuide, resultTitle, results, topUserHint);
    }
    // getResourceName expands the numeric id into its package, type and entry name so the message
    // identifies the missing view. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
