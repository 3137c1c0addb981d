/*
 * Binds a layout whose root is a FrameLayout, exposing typed references to its buttons, two
 * PreImeEditText fields, progress views, toolbar and timer text. Both inflate overloads finish in
 * bind, the only path that builds an instance. bind resolves each view by id in a fixed sequence.
 * If any view is missing, it throws at once, naming that id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentUnlinkGoogleAccountBinding implements ViewBinding {
  /**
   * Private; returned by getRoot. bind casts the root to FrameLayout, so a root of any other type
   * fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as a FrameLayout rather than a Button, so any click handling is set on this container.
   */
  @NonNull
  public final FrameLayout continueButton;

  @NonNull
  public final FrameLayout continueLayout;

  @NonNull
  public final ImageView googleHero;

  @NonNull
  public final PreImeEditText password;

  @NonNull
  public final FrameLayout passwordContainer;

  @NonNull
  public final ImageButton passwordReveal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final PreImeEditText verification;

  /**
   * Private; bind calls it only after every lookup succeeded, so no field is ever null.
   */
  private FragmentUnlinkGoogleAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout continueButton,
      @NonNull FrameLayout continueLayout, @NonNull ImageView googleHero,
      @NonNull PreImeEditText password, @NonNull FrameLayout passwordContainer,
      @NonNull ImageButton passwordReveal, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressLayout, @NonNull TextView timer, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle,
      @NonNull PreImeEditText verification) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.googleHero = googleHero;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordReveal = passwordReveal;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.timer = timer;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.verification = verification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlinkGoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static FragmentUnlinkGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so root is the inflated layout and not the parent.
    // Attaching happens by hand just below, and bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.fragment_unlink_google_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already inflated view with this layout. The view must be a FrameLayout, or the
   * cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static FragmentUnlinkGoogleAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step writes id before searching, so breaking out leaves id on the first view not found.
    // Views after it are never searched.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      FrameLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_layout;
      FrameLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.google_hero;
      ImageView googleHero = ViewBindings.findChildViewById(rootView, id);
      if (googleHero == null) {
        break missingId;
      }

      // The lookup is generic, so it returns the declared type PreImeEditText without an explicit
      // cast. A view of another type under this id would fail at assignment with
      // ClassCastException.
      id = R.id.password;
      PreImeEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      FrameLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_reveal;
      ImageButton passwordReveal = ViewBindings.findChildViewById(rootView, id);
      if (passwordReveal == null) {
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

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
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

      id = R.id.verification;
      PreImeEditText verification = ViewBindings.findChildViewById(rootView, id);
      if (verification == null) {
        break missingId;
      }

      // Only reached when all lookups returned non-null views.
      return new FragmentUnlinkGoogleAccountBinding((FrameLayout) rootView, backButton,
          continueButton, continueLayout, googleHero, password, passwordContainer, passwordReveal,
          progressBar, progressLayout, timer, toolbar, toolbarBottomDivider, toolbarTitle,
          verification);
    }
    // Only reached by a break. getResourceName converts the numeric id into its package:type/entry
    // name, so the message identifies the view, for example ending in id/verification when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
