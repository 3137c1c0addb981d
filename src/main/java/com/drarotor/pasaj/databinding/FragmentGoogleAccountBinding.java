/*
 * Wraps the inflated Google account layout in an object holding its child views, including a
 * nested binding for the toolbar progress header. inflate builds the view tree and passes its root
 * to bind. bind looks up each required child in a fixed order and either returns the binding or
 * throws, naming the first id it could not find. The root plays two roles: it is stored as
 * rootView and also as container, without any lookup. Because the constructor is private,
 * instances come only from bind, after every looked-up view has been checked as non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;

public final class FragmentGoogleAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attachedAccountText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView googleButtonText;

  @NonNull
  public final TextView googleDescriptionText;

  @NonNull
  public final ImageView googleHero;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * A binding object for the included header rather than a raw view, so the header's children are
   * reached through this field.
   */
  @NonNull
  public final HeaderProgressAndFailedLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores references only. In every instance bind creates, container and rootView are the same
   * object.
   */
  private FragmentGoogleAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attachedAccountText, @NonNull ImageButton backButton,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout container,
      @NonNull TextView googleButtonText, @NonNull TextView googleDescriptionText,
      @NonNull ImageView googleHero, @NonNull NestedScrollView mainContainer,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressAndFailedLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.attachedAccountText = attachedAccountText;
    this.backButton = backButton;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.googleButtonText = googleButtonText;
    this.googleDescriptionText = googleDescriptionText;
    this.googleHero = googleHero;
    this.mainContainer = mainContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root itself, which bind must receive.
    // A given parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.fragment_google_account, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block, leaving id set to that view's id. For
    // example, if attached_account_text and back_button are found but button_layout is not, the
    // throw below names button_layout, and nothing after it is checked.
    missingId: {
      id = R.id.attached_account_text;
      TextView attachedAccountText = ViewBindings.findChildViewById(rootView, id);
      if (attachedAccountText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by casting instead.
      // If the root is not a RelativeLayout, this throws ClassCastException before the later ids
      // are checked, and it does not change id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.google_button_text;
      TextView googleButtonText = ViewBindings.findChildViewById(rootView, id);
      if (googleButtonText == null) {
        break missingId;
      }

      id = R.id.google_description_text;
      TextView googleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (googleDescriptionText == null) {
        break missingId;
      }

      id = R.id.google_hero;
      ImageView googleHero = ViewBindings.findChildViewById(rootView, id);
      if (googleHero == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.toolbar_progress;
      // Looked up as a plain View because it is handed to the nested binding's bind, which
      // resolves that header's own children.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null.
      HeaderProgressAndFailedLayoutBinding binding_toolbarProgress = HeaderProgressAndFailedLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The same root is passed both as rootView and as
      // container.
      return new FragmentGoogleAccountBinding((RelativeLayout) rootView, attachedAccountText,
          backButton, buttonLayout, container, googleButtonText, googleDescriptionText, googleHero,
          mainContainer, refreshLayout, toolbar, toolbarBottomDivider, binding_toolbarProgress,
          toolbarTitle);
    }
    // id still holds the id that failed, and getResourceName gives its readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
