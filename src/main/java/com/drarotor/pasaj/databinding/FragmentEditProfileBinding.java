/*
 * Gives typed, non-null references to every named view of the edit-profile layout, resolved once
 * per inflated tree. The inflate methods turn the layout resource into a view tree and pass its
 * root to bind. Bind looks up each child view by id in a fixed order and hands the results by
 * position to the private constructor, which only stores them. The root must be a ConstraintLayout
 * and every listed id must be present. Otherwise bind throws, so any binding it returns has all of
 * its fields set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so the
 * references stay fixed for the binding's life and all point into one inflated tree.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ConstraintLayout. getRoot returns it, for
   * example as a fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ThemedEditText bio;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final TextView birth;

  @NonNull
  public final TextView birthLabel;

  @NonNull
  public final ImageView buttonsSeparator;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final ImageView cover;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing. Moving it shifts the views
   * constrained to it rather than anything visible on its own.
   */
  @NonNull
  public final Guideline coverBottomGuide;

  @NonNull
  public final MaterialButton editAvatar;

  @NonNull
  public final MaterialButton editCover;

  /**
   * The three gender buttons are also looked up directly under the root, so code can reach each
   * one without going through this group.
   */
  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final RadioButton genderFemale;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final RadioButton genderNotSelected;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final ThemedEditText name;

  @NonNull
  public final TextView nameLabel;

  /**
   * A ConstraintLayout Group holds no children. Changing its visibility applies to the views it
   * references in the layout, and those views are not listed here.
   */
  @NonNull
  public final Group personalInfoContainer;

  @NonNull
  public final TextView personalInfoDescription;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Typed as plain View, like toolbarBottomDivider, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ThemedEditText username;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final ImageView usernameValidityIcon;

  @NonNull
  public final CircularProgressBar usernameValidityProgress;

  /**
   * Arguments are matched by position, not by name. Many share a type, such as the TextViews, the
   * three RadioButtons and the three ThemedEditTexts. Swapping two of them in the call inside bind
   * still compiles and silently binds the wrong widget to a field.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alert,
      @NonNull CircleImageView avatar, @NonNull ThemedEditText bio, @NonNull TextView bioLabel,
      @NonNull TextView birth, @NonNull TextView birthLabel, @NonNull ImageView buttonsSeparator,
      @NonNull MaterialButton confirm, @NonNull ImageView confirmIcon, @NonNull ImageView cover,
      @NonNull Guideline coverBottomGuide, @NonNull MaterialButton editAvatar,
      @NonNull MaterialButton editCover, @NonNull RadioGroup gender,
      @NonNull RadioButton genderFemale, @NonNull TextView genderLabel,
      @NonNull RadioButton genderMale, @NonNull RadioButton genderNotSelected,
      @NonNull NestedScrollView mainContainer, @NonNull ThemedEditText name,
      @NonNull TextView nameLabel, @NonNull Group personalInfoContainer,
      @NonNull TextView personalInfoDescription, @NonNull TextView personalInfoTitle,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle, @NonNull ThemedEditText username,
      @NonNull TextView usernameLabel, @NonNull ImageView usernameValidityIcon,
      @NonNull CircularProgressBar usernameValidityProgress) {
    // Plain assignment with no checks. The values are known to be non-null because bind's lookups
    // run before this constructor.
    this.rootView = rootView;
    this.alert = alert;
    this.avatar = avatar;
    this.bio = bio;
    this.bioLabel = bioLabel;
    this.birth = birth;
    this.birthLabel = birthLabel;
    this.buttonsSeparator = buttonsSeparator;
    this.confirm = confirm;
    this.confirmIcon = confirmIcon;
    this.cover = cover;
    this.coverBottomGuide = coverBottomGuide;
    this.editAvatar = editAvatar;
    this.editCover = editCover;
    this.gender = gender;
    this.genderFemale = genderFemale;
    this.genderLabel = genderLabel;
    this.genderMale = genderMale;
    this.genderNotSelected = genderNotSelected;
    this.mainContainer = mainContainer;
    this.name = name;
    this.nameLabel = nameLabel;
    this.personalInfoContainer = personalInfoContainer;
    this.personalInfoDescription = personalInfoDescription;
    this.personalInfoTitle = personalInfoTitle;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.username = username;
    this.usernameLabel = usernameLabel;
    this.usernameValidityIcon = usernameValidityIcon;
    this.usernameValidityProgress = usernameValidityProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater builds no container-specific layout params for the root
   * until something adds it to a parent.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says. With true, LayoutInflater would return the
    // parent rather than the layout's root. Passing the parent still lets it build matching layout
    // params for the root, while the add happens separately below.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups run in the order written and stop
   * at the first missing id, so ids after that one are never checked.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break skips the constructor call and falls through to the error code after the block.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // Id is reassigned before each lookup, so at a break it holds exactly the id that failed.
      // For example, if name is absent, alert through main_container succeed, id is R.id.name when
      // the break runs, and the message reports that resource.
      id = R.id.alert;
      // findChildViewById is generic, so the result takes the declared type without a written
      // cast. A view with this id but of another class fails with ClassCastException at this
      // assignment instead of reaching the break.
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bio;
      ThemedEditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bio_label;
      TextView bioLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = R.id.birth;
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.birth_label;
      TextView birthLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthLabel == null) {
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
      // The Guideline is resolved like any drawn view, so a layout without it fails binding too.
      Guideline coverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGuide == null) {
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

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_female;
      RadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_label;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.gender_male;
      RadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_not_selected;
      RadioButton genderNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (genderNotSelected == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.name;
      ThemedEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.personal_info_container;
      // The Group is resolved like any other view and is just as required.
      Group personalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoContainer == null) {
        break missingId;
      }

      id = R.id.personal_info_description;
      TextView personalInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoDescription == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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
      CircularProgressBar usernameValidityProgress = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidityProgress == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, alert, avatar, bio,
          bioLabel, birth, birthLabel, buttonsSeparator, confirm, confirmIcon, cover,
          coverBottomGuide, editAvatar, editCover, gender, genderFemale, genderLabel, genderMale,
          genderNotSelected, mainContainer, name, nameLabel, personalInfoContainer,
          personalInfoDescription, personalInfoTitle, progressBar, progressLayout, separator,
          toolbar, toolbarBottomDivider, toolbarTitle, username, usernameLabel, usernameValidityIcon,
          usernameValidityProgress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
