/*
 * Holds typed references to the views of the trivia ready screen layout, whose root is a
 * NestedScrollView. Callers get an instance from either inflate method, which both end in bind, or
 * by passing an already inflated root straight to bind. bind looks up each required child by id in
 * a fixed order and either builds the binding from all of them or throws on the first one it
 * cannot find, so a constructed instance holds no missing view. The ad container is wrapped in its
 * own nested binding rather than held as a plain view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.progress.vertical.ThreeBarsIndeterminateProgressView;

public final class FragmentTriviaReadyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the same view it also stores in container, so both
   * fields refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding over the ad_container_layout view, built by that binding's own bind, so the ad
   * container's children are reached through this field.
   */
  @NonNull
  public final TriviaReadyNativeAdEmptyItemBinding adContainerLayout;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MaterialButton letsGo;

  @NonNull
  public final FrameLayout letsGoContainer;

  @NonNull
  public final MotionLayout motionContainer;

  @NonNull
  public final ThreeBarsIndeterminateProgressView progress;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final MaterialCardView subject;

  @NonNull
  public final ConstraintLayout subjectContainer;

  @NonNull
  public final ImageView subjectHero;

  @NonNull
  public final TextView subjectTitle;

  @NonNull
  public final TextView title;

  private FragmentTriviaReadyBinding(@NonNull NestedScrollView rootView,
      @NonNull TriviaReadyNativeAdEmptyItemBinding adContainerLayout,
      @NonNull NestedScrollView container, @NonNull MaterialButton letsGo,
      @NonNull FrameLayout letsGoContainer, @NonNull MotionLayout motionContainer,
      @NonNull ThreeBarsIndeterminateProgressView progress, @NonNull Guideline statusBarGuide,
      @NonNull MaterialCardView subject, @NonNull ConstraintLayout subjectContainer,
      @NonNull ImageView subjectHero, @NonNull TextView subjectTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.container = container;
    this.letsGo = letsGo;
    this.letsGoContainer = letsGoContainer;
    this.motionContainer = motionContainer;
    this.progress = progress;
    this.statusBarGuide = statusBarGuide;
    this.subject = subject;
    this.subjectContainer = subjectContainer;
    this.subjectHero = subjectHero;
    this.subjectTitle = subjectTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentTriviaReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the view is added by the explicit addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trivia_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaReadyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.ad_container_layout;
      View adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own required views, its bind throws before this
      // method goes on.
      TriviaReadyNativeAdEmptyItemBinding binding_adContainerLayout = TriviaReadyNativeAdEmptyItemBinding.bind(adContainerLayout);

      // The root itself serves as container; the cast throws ClassCastException if the view passed
      // in is not a NestedScrollView.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.lets_go;
      MaterialButton letsGo = ViewBindings.findChildViewById(rootView, id);
      if (letsGo == null) {
        break missingId;
      }

      id = R.id.lets_go_container;
      FrameLayout letsGoContainer = ViewBindings.findChildViewById(rootView, id);
      if (letsGoContainer == null) {
        break missingId;
      }

      id = R.id.motion_container;
      MotionLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ThreeBarsIndeterminateProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.subject;
      MaterialCardView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_container;
      ConstraintLayout subjectContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectContainer == null) {
        break missingId;
      }

      id = R.id.subject_hero;
      ImageView subjectHero = ViewBindings.findChildViewById(rootView, id);
      if (subjectHero == null) {
        break missingId;
      }

      id = R.id.subject_title;
      TextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTriviaReadyBinding((NestedScrollView) rootView, binding_adContainerLayout,
          container, letsGo, letsGoContainer, motionContainer, progress, statusBarGuide, subject,
          subjectContainer, subjectHero, subjectTitle, title);
    }
    // Lookups stop at the first miss, so if both lets_go and title were absent the message would
    // name only lets_go; getResourceName turns the int id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
