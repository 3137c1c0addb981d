/*
 * Binds the club-editing layout. Either inflate overload builds the tree under a ConstraintLayout
 * root and hands it to bind, which resolves 24 required child views by id and stores them in final
 * public fields. Binding is all or nothing: the first lookup that returns null ends the search and
 * raises a NullPointerException naming that id's resource, so no partial binding is returned.
 * Instances come only from bind, since the constructor is private, and their references never
 * change after construction.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentEditClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView buttonsSeparator;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final ImageView cover;

  /**
   * A guideline is a ConstraintLayout positioning helper that is not drawn, yet it is bound like
   * the rest, so deleting it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline coverBottomGuide;

  @NonNull
  public final ThemedEditText description;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionRemaining;

  @NonNull
  public final MaterialButton editAvatar;

  @NonNull
  public final MaterialButton editCover;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final ThemedEditText name;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ThemedEditText username;

  @NonNull
  public final TextView usernameError;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final ImageView usernameValidityIcon;

  /**
   * CircularProgressBar comes from an external library; like every field here, it is non-null once
   * bind returns.
   */
  @NonNull
  public final CircularProgressBar usernameValidityProgress;

  private FragmentEditClubBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alert,
      @NonNull CircleImageView avatar, @NonNull ImageView buttonsSeparator,
      @NonNull MaterialButton confirm, @NonNull ImageView confirmIcon, @NonNull ImageView cover,
      @NonNull Guideline coverBottomGuide, @NonNull ThemedEditText description,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionRemaining,
      @NonNull MaterialButton editAvatar, @NonNull MaterialButton editCover,
      @NonNull NestedScrollView mainContainer, @NonNull ThemedEditText name,
      @NonNull TextView nameError, @NonNull TextView nameLabel, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle,
      @NonNull ThemedEditText username, @NonNull TextView usernameError,
      @NonNull TextView usernameLabel, @NonNull ImageView usernameValidityIcon,
      @NonNull CircularProgressBar usernameValidityProgress) {
    this.rootView = rootView;
    this.alert = alert;
    this.avatar = avatar;
    this.buttonsSeparator = buttonsSeparator;
    this.confirm = confirm;
    this.confirmIcon = confirmIcon;
    this.cover = cover;
    this.coverBottomGuide = coverBottomGuide;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.descriptionRemaining = descriptionRemaining;
    this.editAvatar = editAvatar;
    this.editCover = editCover;
    this.mainContainer = mainContainer;
    this.name = name;
    this.nameError = nameError;
    this.nameLabel = nameLabel;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.username = username;
    this.usernameError = usernameError;
    this.usernameLabel = usernameLabel;
    this.usernameValidityIcon = usernameValidityIcon;
    this.usernameValidityProgress = usernameValidityProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: with no parent, the root receives no parent layout params and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root itself rather than the parent.
    // The parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_edit_club, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null. The view is
      // added before bind runs, so a binding failure below leaves it already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run sorted by id name, from alert to username_validity_progress. With several views
      // absent, only the earliest in this order is reported, and restoring it may expose the next
      // absent one on a later run.
      id = R.id.alert;
      // Each assignment to a typed local casts the generic lookup result. A view with the right id
      // but another class throws ClassCastException here instead of reaching the missing-view
      // path.
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttons_separator;
      ImageView buttonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bottom_guide;
      Guideline coverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGuide == null) {
        break missingId;
      }

      id = R.id.description;
      ThemedEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_remaining;
      TextView descriptionRemaining = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRemaining == null) {
        break missingId;
      }

      id = R.id.edit_avatar;
      MaterialButton editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.edit_cover;
      MaterialButton editCover = ViewBindings.findChildViewById(rootView, id);
      if (editCover == null) {
        break missingId;
      }

      id = R.id.main_container;
      // Views inside this scroll container are still found, because the lookup searches all
      // descendants of rootView, not only its direct children.
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.name;
      ThemedEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.username;
      ThemedEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_error;
      TextView usernameError = ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_validity_icon;
      ImageView usernameValidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidityIcon == null) {
        break missingId;
      }

      id = R.id.username_validity_progress;
      // Last lookup; reaching the constructor call below means all 24 children were found.
      CircularProgressBar usernameValidityProgress = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidityProgress == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; a different root
      // type throws ClassCastException at this point.
      return new FragmentEditClubBinding((ConstraintLayout) rootView, alert, avatar, buttonsSeparator,
          confirm, confirmIcon, cover, coverBottomGuide, description, descriptionLabel,
          descriptionRemaining, editAvatar, editCover, mainContainer, name, nameError, nameLabel,
          toolbar, toolbarBottomDivider, toolbarTitle, username, usernameError, usernameLabel,
          usernameValidityIcon, usernameValidityProgress);
    }
    // getResourceName gives the full package:type/entry name. For example, if alert through
    // toolbar_title are found but username is not, the message ends in the name of R.id.username.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code guarding binding must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
