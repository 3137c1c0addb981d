/*
 * Binds the views of the image_edit_position_actions layout to typed fields, so callers can reach
 * the back, crop, flip and rotate controls without their own lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child by id, checks
 * its type through the assignment, and passes all of them to the private constructor in one step.
 * Because bind throws on the first missing id, a returned binding always has every field set. The
 * root is a FrameLayout, shared by getRoot and positionActionsContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final, so a binding points at the same views for its whole life.
 */
public final class ImageEditPositionActionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the plain View return type of
   * ViewBinding to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsBackgroundContainer;

  @NonNull
  public final LinearLayout actionsTextContainer;

  @NonNull
  public final FrameLayout backBackground;

  /**
   * The four button fields (back, crop, flip and rotate) are typed as plain View, so bind accepts
   * any view class under those ids; only the background, icon, text and container fields demand a
   * concrete widget class.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final LinearLayout backTextContainer;

  @NonNull
  public final FrameLayout cropBackground;

  @NonNull
  public final View cropButton;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final LinearLayout cropTextContainer;

  @NonNull
  public final FrameLayout flipBackground;

  @NonNull
  public final View flipButton;

  @NonNull
  public final ImageView flipIcon;

  @NonNull
  public final TextView flipText;

  @NonNull
  public final LinearLayout flipTextContainer;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout positionActionsContainer;

  @NonNull
  public final FrameLayout rotateBackground;

  @NonNull
  public final View rotateButton;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final TextView rotateText;

  @NonNull
  public final LinearLayout rotateTextContainer;

  /**
   * Only stores views that bind has already checked as non-null; the argument order must match the
   * call in bind, because many parameters share a type and a swap would still compile.
   */
  private ImageEditPositionActionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsBackgroundContainer, @NonNull LinearLayout actionsTextContainer,
      @NonNull FrameLayout backBackground, @NonNull View backButton, @NonNull ImageView backIcon,
      @NonNull TextView backText, @NonNull LinearLayout backTextContainer,
      @NonNull FrameLayout cropBackground, @NonNull View cropButton, @NonNull ImageView cropIcon,
      @NonNull TextView cropText, @NonNull LinearLayout cropTextContainer,
      @NonNull FrameLayout flipBackground, @NonNull View flipButton, @NonNull ImageView flipIcon,
      @NonNull TextView flipText, @NonNull LinearLayout flipTextContainer,
      @NonNull FrameLayout positionActionsContainer, @NonNull FrameLayout rotateBackground,
      @NonNull View rotateButton, @NonNull ImageView rotateIcon, @NonNull TextView rotateText,
      @NonNull LinearLayout rotateTextContainer) {
    this.rootView = rootView;
    this.actionsBackgroundContainer = actionsBackgroundContainer;
    this.actionsTextContainer = actionsTextContainer;
    this.backBackground = backBackground;
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.backText = backText;
    this.backTextContainer = backTextContainer;
    this.cropBackground = cropBackground;
    this.cropButton = cropButton;
    this.cropIcon = cropIcon;
    this.cropText = cropText;
    this.cropTextContainer = cropTextContainer;
    this.flipBackground = flipBackground;
    this.flipButton = flipButton;
    this.flipIcon = flipIcon;
    this.flipText = flipText;
    this.flipTextContainer = flipTextContainer;
    this.positionActionsContainer = positionActionsContainer;
    this.rotateBackground = rotateBackground;
    this.rotateButton = rotateButton;
    this.rotateIcon = rotateIcon;
    this.rotateText = rotateText;
    this.rotateTextContainer = rotateTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and the root is left detached.
   */
  @NonNull
  public static ImageEditPositionActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
   * it; a null parent is accepted only with false.
   */
  @NonNull
  public static ImageEditPositionActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent, when given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.image_edit_position_actions, parent, false);
    // addView with no index appends the root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first id not found ends the search; for example, if both
   * crop_icon and rotate_text are missing, only crop_icon is reported. A view found under a listed
   * id but of a class other than the local variable's fails with ClassCastException at the
   * assignment instead.
   */
  @NonNull
  public static ImageEditPositionActionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no descendant carries the id.
      id = R.id.actions_background_container;
      LinearLayout actionsBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.actions_text_container;
      LinearLayout actionsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsTextContainer == null) {
        break missingId;
      }

      id = R.id.back_background;
      FrameLayout backBackground = ViewBindings.findChildViewById(rootView, id);
      if (backBackground == null) {
        break missingId;
      }

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.back_text_container;
      LinearLayout backTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (backTextContainer == null) {
        break missingId;
      }

      id = R.id.crop_background;
      FrameLayout cropBackground = ViewBindings.findChildViewById(rootView, id);
      if (cropBackground == null) {
        break missingId;
      }

      id = R.id.crop_button;
      View cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.crop_text_container;
      LinearLayout cropTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropTextContainer == null) {
        break missingId;
      }

      id = R.id.flip_background;
      FrameLayout flipBackground = ViewBindings.findChildViewById(rootView, id);
      if (flipBackground == null) {
        break missingId;
      }

      id = R.id.flip_button;
      View flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.flip_icon;
      ImageView flipIcon = ViewBindings.findChildViewById(rootView, id);
      if (flipIcon == null) {
        break missingId;
      }

      id = R.id.flip_text;
      TextView flipText = ViewBindings.findChildViewById(rootView, id);
      if (flipText == null) {
        break missingId;
      }

      id = R.id.flip_text_container;
      LinearLayout flipTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flipTextContainer == null) {
        break missingId;
      }

      // The root is used directly because the child search never matches the root itself; this
      // cast throws ClassCastException if the layout's root is not a FrameLayout, and it runs
      // before the rotate lookups are reached.
      FrameLayout positionActionsContainer = (FrameLayout) rootView;

      id = R.id.rotate_background;
      FrameLayout rotateBackground = ViewBindings.findChildViewById(rootView, id);
      if (rotateBackground == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      View rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.rotate_icon;
      ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.rotate_text;
      TextView rotateText = ViewBindings.findChildViewById(rootView, id);
      if (rotateText == null) {
        break missingId;
      }

      id = R.id.rotate_text_container;
      LinearLayout rotateTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rotateTextContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded; rootView is cast again for the
      // root field, so getRoot and positionActionsContainer return one object.
      return new ImageEditPositionActionsBinding((FrameLayout) rootView,
          actionsBackgroundContainer, actionsTextContainer, backBackground, backButton, backIcon,
          backText, backTextContainer, cropBackground, cropButton, cropIcon, cropText,
          cropTextContainer, flipBackground, flipButton, flipIcon, flipText, flipTextContainer,
          positionActionsContainer, rotateBackground, rotateButton, rotateIcon, rotateText,
          rotateTextContainer);
    }
    // getResourceName gives the qualified name in the package:id/entry form, for example one
    // ending in id/back_icon when back_icon is missing, so the message names the entry rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding: a missing view ends bind with this exception, and no
    // instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
