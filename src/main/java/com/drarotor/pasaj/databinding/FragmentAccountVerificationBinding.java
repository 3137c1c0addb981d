/*
 * Binds fragment_account_verification, combining six plain views with two included header layouts
 * that get their own nested bindings. bind walks the ids in field-name order. For each header it
 * first finds the included root by id, then calls that header binding's bind on it. The outer
 * binding is therefore built only after both nested bindings have resolved their own views. A
 * missing id at either level ends the process with a NullPointerException, raised by whichever
 * bind found the gap.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Views of the account verification screen: its status hero, title and description, the confirm
 * button and the toolbar progress and failure headers.
 */
public final class FragmentAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final TextView title;

  /**
   * This field holds a nested binding, not a view. Its getRoot returns the included header, and
   * its fields reach the views inside that header.
   */
  @NonNull
  public final HeaderProgressFailedLayoutBinding toolbarFailedProgress;

  /**
   * Bound the same way as toolbarFailedProgress, from the view under the toolbar_progress id.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentAccountVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout confirmContainer, @NonNull TextView confirmText, @NonNull TextView description, @NonNull ImageView hero, @NonNull NestedScrollView mainContainer, @NonNull TextView title, @NonNull HeaderProgressFailedLayoutBinding toolbarFailedProgress, @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.confirmContainer = confirmContainer;
    this.confirmText = confirmText;
    this.description = description;
    this.hero = hero;
    this.mainContainer = mainContainer;
    this.title = title;
    this.toolbarFailedProgress = toolbarFailedProgress;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the root of this screen. Attaching is done by
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // The main container is bound as a NestedScrollView. A view of a different class under this
      // id fails the cast on assignment.
      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_failed_progress;
      // The included header is looked up as a plain View. Its typed contents are resolved by the
      // nested bind below.
      View toolbarFailedProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFailedProgress == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view exception if the header lacks one of its
      // required views. That message names an id from the header, not from this screen, and the
      // outer bind stops there.
      HeaderProgressFailedLayoutBinding binding_toolbarFailedProgress = HeaderProgressFailedLayoutBinding.bind(toolbarFailedProgress);

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Runs only after the failed-progress header has bound without error, so a missing view in
      // that header is reported first.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // Both headers are passed as bindings, not views, to match the field types.
      return new FragmentAccountVerificationBinding((ConstraintLayout) rootView, confirmContainer, confirmText, description, hero, mainContainer, title, binding_toolbarFailedProgress, binding_toolbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
