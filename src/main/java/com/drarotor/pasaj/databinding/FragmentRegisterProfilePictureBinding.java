/*
 * Wraps the profile-picture registration layout in an object holding final references to its
 * ConstraintLayout root and ten child views. Both inflate methods end in bind, which can also be
 * called on a view inflated elsewhere. bind resolves the ids in a fixed order and constructs the
 * object only when all of them resolve. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FragmentRegisterProfilePictureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FloatingActionButton deleteButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which guarantees every argument is non-null. Nothing here is
   * validated again.
   */
  private FragmentRegisterProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull FloatingActionButton deleteButton,
      @NonNull TextView hint, @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton selectButton, @NonNull ImageView selectIcon,
      @NonNull MaterialButton skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deleteButton = deleteButton;
    this.hint = hint;
    this.mainContainer = mainContainer;
    this.nestedScrollContainer = nestedScrollContainer;
    this.saveButton = saveButton;
    this.selectButton = selectButton;
    this.selectIcon = selectIcon;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is what
    // bind needs. Otherwise parent would be returned.
    View root = inflater.inflate(R.layout.fragment_register_profile_picture, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterProfilePictureBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can name the view that failed.
    int id;
    // Any null lookup leaves this block early. Falling out of its end is impossible because the
    // block ends in a return.
    missingId: {
      id = R.id.avatar;
      // A found view of the wrong class throws ClassCastException on this assignment rather than
      // breaking out.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      FloatingActionButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only once every child has been found.
      return new FragmentRegisterProfilePictureBinding((ConstraintLayout) rootView, avatar,
          deleteButton, hint, mainContainer, nestedScrollContainer, saveButton, selectButton,
          selectIcon, skipButton, title);
    }
    // Only the first missing id in lookup order is reported, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
