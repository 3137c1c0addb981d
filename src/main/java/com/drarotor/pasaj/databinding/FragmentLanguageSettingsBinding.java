/*
 * Binds the views of the fragment_language_settings layout to typed final fields: a radio group
 * with English and Persian choices below a toolbar. inflate creates the view tree and delegates to
 * bind. bind finds each required child below the ConstraintLayout root in a fixed order and throws
 * a NullPointerException naming the first one absent; otherwise it builds the instance. Callers
 * use getRoot for the view to display and the public fields to read or wire the controls.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FragmentLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds both language buttons, but all three are looked up independently from the root, so bind
   * does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup language;

  @NonNull
  public final RadioButton languageEnglish;

  @NonNull
  public final RadioButton languagePersian;

  /**
   * Found by ID below the root, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private FragmentLanguageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup language, @NonNull RadioButton languageEnglish,
      @NonNull RadioButton languagePersian, @NonNull NestedScrollView mainContainer,
      @NonNull ImageButton navigation, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.language = language;
    this.languageEnglish = languageEnglish;
    this.languagePersian = languagePersian;
    this.mainContainer = mainContainer;
    this.navigation = navigation;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned; attaching is done by
    // hand next.
    View root = inflater.inflate(R.layout.fragment_language_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view; if
    // language_persian and toolbar are both absent, only language_persian is named.
    missingId: {
      id = R.id.language;
      RadioGroup language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_english;
      RadioButton languageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.language_persian;
      RadioButton languagePersian = ViewBindings.findChildViewById(rootView, id);
      if (languagePersian == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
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

      // The root is cast to ConstraintLayout only after all lookups pass; any other root type
      // throws ClassCastException.
      return new FragmentLanguageSettingsBinding((ConstraintLayout) rootView, language,
          languageEnglish, languagePersian, mainContainer, navigation, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
