/*
 * Holds references to the nine required views of the fragment_new_story layout and to its
 * RelativeLayout root. inflate builds the tree from that layout and passes it to bind, and bind
 * can also be called on an existing tree. bind looks up each ID under the root in a fixed order
 * and returns an instance only if all nine are found. Otherwise it throws, naming the first
 * missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FragmentNewStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * A RelativeLayout found by ID below the root, so it is always a different view from rootView
   * even though both share the type.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance; the constructor
   * itself only stores the references.
   */
  private FragmentNewStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout mainContainer,
      @NonNull ImageView mainImage, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.imageContainer = imageContainer;
    this.mainContainer = mainContainer;
    this.mainImage = mainImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the story layout's own root, while the parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_story, parent, false);
    // parent must be non-null when attachToParent is true; attachment happens before bind, so a
    // later failure leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStoryBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it names the lookup that failed.
    int id;
    // A null lookup breaks to the throw below; for example, a missing main_image leaves id at
    // R.id.main_image, and toolbar and toolbar_title are never checked.
    missingId: {
      id = R.id.confirm_container;
      FrameLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast of the root comes last, so a root of another type fails with a ClassCastException
      // only after every child lookup has passed.
      return new FragmentNewStoryBinding((RelativeLayout) rootView, confirmContainer, confirmIcon,
          confirmLayout, confirmText, imageContainer, mainContainer, mainImage, toolbar,
          toolbarTitle);
    }
    // Gives a name such as com.drarotor.pasaj:id/confirm_container for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
