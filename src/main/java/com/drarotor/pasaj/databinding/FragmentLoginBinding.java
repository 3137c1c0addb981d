/*
 * Binds the views of the fragment_login layout to typed final fields: mobile-number and password
 * inputs, login buttons, and a separator between sign-in methods. inflate builds the view tree and
 * hands the root to bind. bind looks up each child in order and throws a NullPointerException
 * naming the first required view that is missing; otherwise it builds an instance whose fields are
 * final. logoDivider is the one optional view: bind accepts its absence and stores null, so it
 * alone among the fields may be null when read.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and filled by casting the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleLoginButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final View loginMethodsSeparatorEnd;

  @NonNull
  public final View loginMethodsSeparatorStart;

  @NonNull
  public final TextView loginMethodsSeparatorText;

  /**
   * Null when the inflated layout has no logo_divider, so callers must check before using it.
   */
  @Nullable
  public final View logoDivider;

  /**
   * Found by ID below the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ThemedEditText mobileNumberEdit;

  @NonNull
  public final TextView mobileNumberLabel;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final ThemedEditText passwordEdit;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final MaterialButton passwordRecoveryButton;

  @NonNull
  public final ImageButton passwordReveal;

  @NonNull
  public final TextView title;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton googleLoginButton, @NonNull MaterialButton loginButton,
      @NonNull View loginMethodsSeparatorEnd, @NonNull View loginMethodsSeparatorStart,
      @NonNull TextView loginMethodsSeparatorText, @Nullable View logoDivider,
      @NonNull ConstraintLayout mainContainer, @NonNull ThemedEditText mobileNumberEdit,
      @NonNull TextView mobileNumberLabel, @NonNull NestedScrollView nestedScrollContainer,
      @NonNull ThemedEditText passwordEdit, @NonNull TextView passwordLabel,
      @NonNull MaterialButton passwordRecoveryButton, @NonNull ImageButton passwordReveal,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.googleLoginButton = googleLoginButton;
    this.loginButton = loginButton;
    this.loginMethodsSeparatorEnd = loginMethodsSeparatorEnd;
    this.loginMethodsSeparatorStart = loginMethodsSeparatorStart;
    this.loginMethodsSeparatorText = loginMethodsSeparatorText;
    this.logoDivider = logoDivider;
    this.mainContainer = mainContainer;
    this.mobileNumberEdit = mobileNumberEdit;
    this.mobileNumberLabel = mobileNumberLabel;
    this.nestedScrollContainer = nestedScrollContainer;
    this.passwordEdit = passwordEdit;
    this.passwordLabel = passwordLabel;
    this.passwordRecoveryButton = passwordRecoveryButton;
    this.passwordReveal = passwordReveal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no parent layout parameters and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // id is set before each required lookup, so on break it names the first missing view in this
    // order; with login_button and title both absent, the message names login_button.
    missingId: {
      id = R.id.google_login_button;
      MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_methods_separator_end;
      View loginMethodsSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodsSeparatorEnd == null) {
        break missingId;
      }

      id = R.id.login_methods_separator_start;
      View loginMethodsSeparatorStart = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodsSeparatorStart == null) {
        break missingId;
      }

      id = R.id.login_methods_separator_text;
      TextView loginMethodsSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodsSeparatorText == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View logoDivider = ViewBindings.findChildViewById(rootView, R.id.logo_divider);

      // The optional logo_divider lookup just above neither sets id nor breaks, so its absence can
      // never trigger the exception; id is set afresh here before the next required lookup.
      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit;
      ThemedEditText mobileNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEdit == null) {
        break missingId;
      }

      id = R.id.mobile_number_label;
      TextView mobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLabel == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.password_edit;
      ThemedEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_recovery_button;
      MaterialButton passwordRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryButton == null) {
        break missingId;
      }

      id = R.id.password_reveal;
      ImageButton passwordReveal = ViewBindings.findChildViewById(rootView, id);
      if (passwordReveal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every required view is found; a different
      // root type throws ClassCastException instead of the missing-view error.
      return new FragmentLoginBinding((ConstraintLayout) rootView, googleLoginButton, loginButton,
          loginMethodsSeparatorEnd, loginMethodsSeparatorStart, loginMethodsSeparatorText,
          logoDivider, mainContainer, mobileNumberEdit, mobileNumberLabel, nestedScrollContainer,
          passwordEdit, passwordLabel, passwordRecoveryButton, passwordReveal, title);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
