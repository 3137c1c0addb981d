/*
 * Binds the fragment_bingo_class_selection layout, a ConstraintLayout screen with a back button, a
 * background, title, description and hint texts inside a text container, a recycler, a guideline,
 * a toolbar title and a toolbar progress child. The inflate overloads build the view tree and pass
 * it to bind, which also accepts a root inflated elsewhere. bind resolves the ids in field order,
 * throws on the first miss with that id's resource name, and otherwise returns a binding with
 * every field set, with toolbar_progress wrapped in a nested binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * View binding for the fragment_bingo_class_selection layout.
 */
public final class FragmentBingoClassSelectionBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A LinearLayoutCompat that bind requires by id; the code shows only that it must exist, not
   * which of the text views it holds.
   */
  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  /**
   * A nested binding, built by bind from the toolbar_progress view through
   * HeaderProgressLayoutBinding.bind.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private constructor with bind as its only caller, so all eleven arguments have already been
   * checked for null.
   */
  private FragmentBingoClassSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull TextView description, @NonNull TextView hint,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView title,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.description = description;
    this.hint = hint;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.textContainer = textContainer;
    this.title = title;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast that bind applies.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingoClassSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoClassSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflater returns this layout's root for bind rather than the
    // parent; the parent is supplied only for layout params.
    View root = inflater.inflate(R.layout.fragment_bingo_class_selection, parent, false);
    if (attachToParent) {
      // Attached here by hand, so a null parent with true for attachToParent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingoClassSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, when a null result breaks out of this block, id still
    // holds the view that was missing for the message below.
    missingId: {
      id = R.id.back_button;
      // Yields null when no descendant of the root has this id; a view of another class throws
      // ClassCastException at this assignment instead.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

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

      id = R.id.text_container;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Checked only for presence; the next line hands it to the nested binding, which resolves
      // its inner views.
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

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all ten lookups have succeeded.
      return new FragmentBingoClassSelectionBinding((ConstraintLayout) rootView, backButton,
          background, description, hint, recycler, statusBarGuide, textContainer, title,
          binding_toolbarProgress, toolbarTitle);
    }
    // With lookups in field order, a layout missing both title and toolbar_title reports title,
    // since the block breaks at the first miss and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
