/*
 * Wraps the image_edit_effects layout: a LinearLayout root holding a title, a
 * SingleTouchRecyclerView, an opacity container with a seek bar and two icons, and cancel and
 * confirm containers with their icons and texts. inflate loads the layout and hands its root to
 * bind, which resolves the children by ID in a fixed order. It either returns a binding with every
 * field set or throws naming the first ID it could not find. The root view is reachable twice,
 * through getRoot and as cropActionsContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ImageEditEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionOptionsContainer;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView confirmText;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of looking it up,
   * so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout cropActionsContainer;

  @NonNull
  public final ImageView fullOpacityIcon;

  @NonNull
  public final ImageView noOpacityIcon;

  @NonNull
  public final RelativeLayout opacityContainer;

  /**
   * Typed as AppCompatSeekBar, so the opacity_seek view in the layout must be that class or a
   * subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final AppCompatSeekBar opacitySeek;

  /**
   * Declared with the app's own SingleTouchRecyclerView type; bind casts the recycler lookup
   * result to it at assignment.
   */
  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final TextView title;

  private ImageEditEffectsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionOptionsContainer, @NonNull LinearLayout actionsContainer,
      @NonNull LinearLayout cancelContainer, @NonNull ImageView cancelIcon,
      @NonNull TextView cancelText, @NonNull LinearLayout confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull TextView confirmText,
      @NonNull LinearLayout cropActionsContainer, @NonNull ImageView fullOpacityIcon,
      @NonNull ImageView noOpacityIcon, @NonNull RelativeLayout opacityContainer,
      @NonNull AppCompatSeekBar opacitySeek, @NonNull SingleTouchRecyclerView recycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionOptionsContainer = actionOptionsContainer;
    this.actionsContainer = actionsContainer;
    this.cancelContainer = cancelContainer;
    this.cancelIcon = cancelIcon;
    this.cancelText = cancelText;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.cropActionsContainer = cropActionsContainer;
    this.fullOpacityIcon = fullOpacityIcon;
    this.noOpacityIcon = noOpacityIcon;
    this.opacityContainer = opacityContainer;
    this.opacitySeek = opacitySeek;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false yields layout params from parent while returning the
    // layout root that bind needs; attaching inside inflate would return parent instead.
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.image_edit_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditEffectsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and every failure breaks to the code after
    // this block, so id names the failed lookup; with cancel_icon absent, for example, the three
    // container checks before it pass and the message names cancel_icon.
    missingId: {
      id = R.id.action_options_container;
      LinearLayout actionOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionOptionsContainer == null) {
        break missingId;
      }

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_container;
      LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // No search is made here and id is left unchanged, because this field is the root itself
      // rather than one of its children; the cast fails with ClassCastException if the root is not
      // a LinearLayout, after the first eight lookups succeeded.
      LinearLayout cropActionsContainer = (LinearLayout) rootView;

      id = R.id.full_opacity_icon;
      ImageView fullOpacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullOpacityIcon == null) {
        break missingId;
      }

      id = R.id.no_opacity_icon;
      ImageView noOpacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (noOpacityIcon == null) {
        break missingId;
      }

      id = R.id.opacity_container;
      RelativeLayout opacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (opacityContainer == null) {
        break missingId;
      }

      id = R.id.opacity_seek;
      AppCompatSeekBar opacitySeek = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeek == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast for cropActionsContainer already required rootView to be a LinearLayout, so this
      // second cast cannot fail once reached.
      return new ImageEditEffectsBinding((LinearLayout) rootView, actionOptionsContainer,
          actionsContainer, cancelContainer, cancelIcon, cancelText, confirmContainer, confirmIcon,
          confirmText, cropActionsContainer, fullOpacityIcon, noOpacityIcon, opacityContainer,
          opacitySeek, recycler, title);
    }
    // getResourceName turns the numeric ID into a package:type/entry string so the message is
    // readable, ending in id/title when the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
