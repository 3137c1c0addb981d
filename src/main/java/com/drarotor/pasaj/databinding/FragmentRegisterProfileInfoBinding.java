/*
 * Wraps the profile-info registration layout in an object holding final, typed references to its
 * ConstraintLayout root and thirteen child views. Callers get an instance from either inflate
 * method, which inflates the layout and then calls bind, or by calling bind directly on a view
 * they inflated themselves. bind looks up each id in a fixed order and builds the instance only
 * when every lookup succeeds. Otherwise it throws, naming the first id it could not find. The
 * object has no state beyond these references.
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

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentRegisterProfileInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemedEditText fullNameEdit;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ThemedEditText usernameEdit;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final TextView usernameMessage;

  @NonNull
  public final SingleTouchRecyclerView usernameSuggestions;

  @NonNull
  public final ImageView usernameValidityIcon;

  @NonNull
  public final CircularProgressBar usernameValidityProgress;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The constructor itself only stores the references.
   */
  private FragmentRegisterProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemedEditText fullNameEdit, @NonNull TextView fullNameLabel, @NonNull TextView hint,
      @NonNull ConstraintLayout mainContainer, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull MaterialButton saveButton, @NonNull TextView title,
      @NonNull ThemedEditText usernameEdit, @NonNull TextView usernameLabel,
      @NonNull TextView usernameMessage, @NonNull SingleTouchRecyclerView usernameSuggestions,
      @NonNull ImageView usernameValidityIcon,
      @NonNull CircularProgressBar usernameValidityProgress) {
    this.rootView = rootView;
    this.fullNameEdit = fullNameEdit;
    this.fullNameLabel = fullNameLabel;
    this.hint = hint;
    this.mainContainer = mainContainer;
    this.nestedScrollContainer = nestedScrollContainer;
    this.saveButton = saveButton;
    this.title = title;
    this.usernameEdit = usernameEdit;
    this.usernameLabel = usernameLabel;
    this.usernameMessage = usernameMessage;
    this.usernameSuggestions = usernameSuggestions;
    this.usernameValidityIcon = usernameValidityIcon;
    this.usernameValidityProgress = usernameValidityProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, so every public field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the root's layout params. The
    // returned View is then the layout root itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_register_profile_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a view throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterProfileInfoBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it identifies the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all thirteen views were found.
    missingId: {
      id = R.id.full_name_edit;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of taking the missing-id path.
      ThemedEditText fullNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEdit == null) {
        break missingId;
      }

      id = R.id.full_name_label;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username_edit;
      ThemedEditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_message;
      TextView usernameMessage = ViewBindings.findChildViewById(rootView, id);
      if (usernameMessage == null) {
        break missingId;
      }

      id = R.id.username_suggestions;
      SingleTouchRecyclerView usernameSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (usernameSuggestions == null) {
        break missingId;
      }

      id = R.id.username_validity_icon;
      ImageView usernameValidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidityIcon == null) {
        break missingId;
      }

      id = R.id.username_validity_progress;
      CircularProgressBar usernameValidityProgress = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidityProgress == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-id message.
      return new FragmentRegisterProfileInfoBinding((ConstraintLayout) rootView, fullNameEdit,
          fullNameLabel, hint, mainContainer, nestedScrollContainer, saveButton, title,
          usernameEdit, usernameLabel, usernameMessage, usernameSuggestions, usernameValidityIcon,
          usernameValidityProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form; for example, a missing title view gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so when several views are absent only the earliest one in
    // the sequence above is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
