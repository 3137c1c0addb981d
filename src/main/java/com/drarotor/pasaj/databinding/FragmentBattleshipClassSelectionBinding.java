/*
 * Binds the views of the fragment_battleship_class_selection layout to typed final fields, with
 * the toolbar progress header wrapped in its own nested HeaderProgressLayoutBinding. The inflate
 * overloads build the tree from the layout and pass its root to bind. bind looks up the twelve
 * required children by id in order and throws an error naming the first one that is absent. The
 * root must be a ConstraintLayout, and getRoot returns it.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentBattleshipClassSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  /**
   * A ConstraintLayout Group draws nothing itself, and setting its visibility applies to the views
   * it references. It is still looked up by id and is required like the others.
   */
  @NonNull
  public final Group pagerContainer;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for an included header layout rather than a raw view, so the header's own
   * children are reached through this field.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentBattleshipClassSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background, @NonNull View backgroundOverlay,
      @NonNull TextView description, @NonNull TextView hint, @NonNull Group pagerContainer,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView title,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.description = description;
    this.hint = hint;
    this.pagerContainer = pagerContainer;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.textContainer = textContainer;
    this.title = title;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipClassSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout params are not resolved against any parent, and the
    // caller attaches the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipClassSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which bind needs;
    // the optional addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_battleship_class_selection, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipClassSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the error below with id still set to that view's id. Only
    // twelve successes reach the return.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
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

      id = R.id.pager_container;
      Group pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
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
      // The include's root is fetched as a plain View, and only after this null check is it passed
      // to HeaderProgressLayoutBinding.bind, so that method is never given null.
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

      // The cast requires a ConstraintLayout root. Any other type throws ClassCastException after
      // all lookups succeed.
      return new FragmentBattleshipClassSelectionBinding((ConstraintLayout) rootView, backButton,
          background, backgroundOverlay, description, hint, pagerContainer, recycler,
          statusBarGuide, textContainer, title, binding_toolbarProgress, toolbarTitle);
    }
    // Converts the id into its resource name, for example one ending in id/recycler, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that no constructed binding carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
