/*
 * Gives typed access to the views of the club info layout: image buttons, three material buttons
 * each paired with an icon and a ConstraintLayout Group, separators, a barrier, a recycler and
 * text views. inflate builds the tree from R.layout.fragment_club_info and hands its root to bind,
 * which can also take a root inflated elsewhere. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout and is also exposed as mainContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Fields are public and final, set once by the constructor and never reassigned.
 */
public final class FragmentClubInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final ImageButton backButton;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helper views. bind treats them like any
   * other child, so each must exist in the layout.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ImageView buttonsSeparator1;

  @NonNull
  public final ImageView buttonsSeparator2;

  @NonNull
  public final MaterialButton chat;

  /**
   * A ConstraintLayout Group passes its visibility on to the views it references.
   */
  @NonNull
  public final Group chatContainer;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final MaterialButton join;

  @NonNull
  public final Group joinContainer;

  @NonNull
  public final ImageView joinIcon;

  /**
   * The same object as the root, not a separate child. bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageButton options;

  @NonNull
  public final MaterialButton promote;

  @NonNull
  public final Group promoteContainer;

  @NonNull
  public final ImageView promoteIcon;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ImageButton requests;

  @NonNull
  public final TextView requestsText;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Private so instances come only from bind. rootView and mainContainer receive the same view.
   */
  private FragmentClubInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alert,
      @NonNull ImageButton backButton, @NonNull Barrier buttonsBarrier,
      @NonNull ImageView buttonsSeparator1, @NonNull ImageView buttonsSeparator2,
      @NonNull MaterialButton chat, @NonNull Group chatContainer, @NonNull ImageView chatIcon,
      @NonNull MaterialButton join, @NonNull Group joinContainer, @NonNull ImageView joinIcon,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageButton options,
      @NonNull MaterialButton promote, @NonNull Group promoteContainer,
      @NonNull ImageView promoteIcon, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull ImageButton requests, @NonNull TextView requestsText,
      @NonNull ImageButton settings, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider) {
    this.rootView = rootView;
    this.alert = alert;
    this.backButton = backButton;
    this.buttonsBarrier = buttonsBarrier;
    this.buttonsSeparator1 = buttonsSeparator1;
    this.buttonsSeparator2 = buttonsSeparator2;
    this.chat = chat;
    this.chatContainer = chatContainer;
    this.chatIcon = chatIcon;
    this.join = join;
    this.joinContainer = joinContainer;
    this.joinIcon = joinIcon;
    this.mainContainer = mainContainer;
    this.options = options;
    this.promote = promote;
    this.promoteContainer = promoteContainer;
    this.promoteIcon = promoteIcon;
    this.recyclerView = recyclerView;
    this.requests = requests;
    this.requestsText = requestsText;
    this.settings = settings;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, which is
    // what bind must search. Here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_club_info, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; null with true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the error path with id still naming the failed
    // lookup. For example, if settings is absent, alert through requests_text are found, id is
    // R.id.settings at the break, and status_bar_guide and later ids are never searched.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.buttons_separator_1;
      ImageView buttonsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator1 == null) {
        break missingId;
      }

      id = R.id.buttons_separator_2;
      ImageView buttonsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator2 == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below the root, so these views may be nested
      // at any depth.
      id = R.id.chat;
      MaterialButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chat_container;
      Group chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.join;
      MaterialButton join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.join_container;
      Group joinContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinContainer == null) {
        break missingId;
      }

      id = R.id.join_icon;
      ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinIcon == null) {
        break missingId;
      }

      // Not looked up by id: ViewBindings.findChildViewById skips the view it is called on, so the
      // root must be taken directly. This cast runs mid-sequence, so a root of another type throws
      // ClassCastException here, before options and the later views are checked. No break follows,
      // so the R.id.join_icon value still in id is never reported.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.promote;
      MaterialButton promote = ViewBindings.findChildViewById(rootView, id);
      if (promote == null) {
        break missingId;
      }

      id = R.id.promote_container;
      Group promoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoteContainer == null) {
        break missingId;
      }

      id = R.id.promote_icon;
      ImageView promoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requests;
      ImageButton requests = ViewBindings.findChildViewById(rootView, id);
      if (requests == null) {
        break missingId;
      }

      id = R.id.requests_text;
      TextView requestsText = ViewBindings.findChildViewById(rootView, id);
      if (requestsText == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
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

      // The root was already cast successfully for mainContainer, so this second cast cannot fail.
      return new FragmentClubInfoBinding((ConstraintLayout) rootView, alert, backButton,
          buttonsBarrier, buttonsSeparator1, buttonsSeparator2, chat, chatContainer, chatIcon, join,
          joinContainer, joinIcon, mainContainer, options, promote, promoteContainer, promoteIcon,
          recyclerView, requests, requestsText, settings, statusBarGuide, toolbar,
          toolbarBottomDivider);
    }
    // getResourceName converts the numeric id into its package:type/entry name, giving a message
    // ending in id/settings for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
