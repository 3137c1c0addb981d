/*
 * Wraps the image_edit_main_actions layout, a FrameLayout root holding five actions (adjustment,
 * continue, decorations, effect, position). Each action has a background FrameLayout, a button
 * view, an icon, a text and a text container, alongside two LinearLayouts for backgrounds and
 * texts. inflate loads the layout and passes its root to bind, which fetches the 27 children by ID
 * one after another. It builds the binding only when all are present, otherwise it throws with the
 * name of the first absent ID. The root is exposed both through getRoot and as
 * mainActionsContainer.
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
import com.drarotor.pasaj.view.InaccessibleView;

public final class ImageEditMainActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both this and actionsTextContainer are fetched first in bind, so a layout missing either fails
   * before any action's views are checked.
   */
  @NonNull
  public final LinearLayout actionsBackgroundContainer;

  @NonNull
  public final LinearLayout actionsTextContainer;

  @NonNull
  public final FrameLayout adjustmentBackground;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup; the decorations,
   * effect and position buttons follow the same rule.
   */
  @NonNull
  public final View adjustmentButton;

  @NonNull
  public final ImageView adjustmentIcon;

  @NonNull
  public final TextView adjustmentText;

  @NonNull
  public final LinearLayout adjustmentTextContainer;

  @NonNull
  public final FrameLayout continueBackground;

  /**
   * Unlike the other four buttons, this one is typed as InaccessibleView, so the continue_button
   * view in the layout must be of that class or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final InaccessibleView continueButton;

  @NonNull
  public final ImageView continueIcon;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final LinearLayout continueTextContainer;

  @NonNull
  public final FrameLayout decorationsBackground;

  @NonNull
  public final View decorationsButton;

  @NonNull
  public final ImageView decorationsIcon;

  @NonNull
  public final TextView decorationsText;

  @NonNull
  public final LinearLayout decorationsTextContainer;

  @NonNull
  public final FrameLayout effectBackground;

  @NonNull
  public final View effectButton;

  /**
   * Field names here follow the layout IDs as written, effects_icon beside effect_button, so
   * callers must use both spellings.
   */
  @NonNull
  public final ImageView effectsIcon;

  @NonNull
  public final TextView effectsText;

  @NonNull
  public final LinearLayout effectsTextContainer;

  /**
   * The same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final FrameLayout mainActionsContainer;

  @NonNull
  public final FrameLayout positionBackground;

  @NonNull
  public final View positionButton;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final LinearLayout positionTextContainer;

  /**
   * Private so that instances come only from bind, which checks every argument before calling it.
   */
  private ImageEditMainActionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsBackgroundContainer,
      @NonNull LinearLayout actionsTextContainer, @NonNull FrameLayout adjustmentBackground,
      @NonNull View adjustmentButton, @NonNull ImageView adjustmentIcon,
      @NonNull TextView adjustmentText, @NonNull LinearLayout adjustmentTextContainer,
      @NonNull FrameLayout continueBackground, @NonNull InaccessibleView continueButton,
      @NonNull ImageView continueIcon, @NonNull TextView continueText,
      @NonNull LinearLayout continueTextContainer,
      @NonNull FrameLayout decorationsBackground, @NonNull View decorationsButton,
      @NonNull ImageView decorationsIcon, @NonNull TextView decorationsText,
      @NonNull LinearLayout decorationsTextContainer, @NonNull FrameLayout effectBackground,
      @NonNull View effectButton, @NonNull ImageView effectsIcon, @NonNull TextView effectsText,
      @NonNull LinearLayout effectsTextContainer, @NonNull FrameLayout mainActionsContainer,
      @NonNull FrameLayout positionBackground, @NonNull View positionButton,
      @NonNull ImageView positionIcon, @NonNull TextView positionText,
      @NonNull LinearLayout positionTextContainer) {
    this.rootView = rootView;
    this.actionsBackgroundContainer = actionsBackgroundContainer;
    this.actionsTextContainer = actionsTextContainer;
    this.adjustmentBackground = adjustmentBackground;
    this.adjustmentButton = adjustmentButton;
    this.adjustmentIcon = adjustmentIcon;
    this.adjustmentText = adjustmentText;
    this.adjustmentTextContainer = adjustmentTextContainer;
    this.continueBackground = continueBackground;
    this.continueButton = continueButton;
    this.continueIcon = continueIcon;
    this.continueText = continueText;
    this.continueTextContainer = continueTextContainer;
    this.decorationsBackground = decorationsBackground;
    this.decorationsButton = decorationsButton;
    this.decorationsIcon = decorationsIcon;
    this.decorationsText = decorationsText;
    this.decorationsTextContainer = decorationsTextContainer;
    this.effectBackground = effectBackground;
    this.effectButton = effectButton;
    this.effectsIcon = effectsIcon;
    this.effectsText = effectsText;
    this.effectsTextContainer = effectsTextContainer;
    this.mainActionsContainer = mainActionsContainer;
    this.positionBackground = positionBackground;
    this.positionButton = positionButton;
    this.positionIcon = positionIcon;
    this.positionText = positionText;
    this.positionTextContainer = positionTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, narrowing the View return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ImageEditMainActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from the inflater and the caller
    // supplies them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditMainActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, because attaching inside inflate
    // would make it return parent rather than the layout root that bind needs; parent still
    // supplies the root's layout params, and the addView below needs parent non-null.
    View root = inflater.inflate(R.layout.image_edit_main_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditMainActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and every failed check breaks out of this block, so after the
    // break id is exactly the ID that failed; the lookups run in a fixed order, so with both
    // continue_icon and position_icon absent, only continue_icon is named.
    missingId: {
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

      id = R.id.adjustment_background;
      FrameLayout adjustmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentBackground == null) {
        break missingId;
      }

      id = R.id.adjustment_button;
      View adjustmentButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentButton == null) {
        break missingId;
      }

      id = R.id.adjustment_icon;
      ImageView adjustmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentIcon == null) {
        break missingId;
      }

      id = R.id.adjustment_text;
      TextView adjustmentText = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentText == null) {
        break missingId;
      }

      id = R.id.adjustment_text_container;
      LinearLayout adjustmentTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentTextContainer == null) {
        break missingId;
      }

      id = R.id.continue_background;
      FrameLayout continueBackground = ViewBindings.findChildViewById(rootView, id);
      if (continueBackground == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // The generic lookup result is cast to InaccessibleView at this assignment, so a view of
      // another class raises ClassCastException instead of taking the break path.
      InaccessibleView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_icon;
      ImageView continueIcon = ViewBindings.findChildViewById(rootView, id);
      if (continueIcon == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.continue_text_container;
      LinearLayout continueTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueTextContainer == null) {
        break missingId;
      }

      id = R.id.decorations_background;
      FrameLayout decorationsBackground = ViewBindings.findChildViewById(rootView, id);
      if (decorationsBackground == null) {
        break missingId;
      }

      id = R.id.decorations_button;
      View decorationsButton = ViewBindings.findChildViewById(rootView, id);
      if (decorationsButton == null) {
        break missingId;
      }

      id = R.id.decorations_icon;
      ImageView decorationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (decorationsIcon == null) {
        break missingId;
      }

      id = R.id.decorations_text;
      TextView decorationsText = ViewBindings.findChildViewById(rootView, id);
      if (decorationsText == null) {
        break missingId;
      }

      id = R.id.decorations_text_container;
      LinearLayout decorationsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorationsTextContainer == null) {
        break missingId;
      }

      id = R.id.effect_background;
      FrameLayout effectBackground = ViewBindings.findChildViewById(rootView, id);
      if (effectBackground == null) {
        break missingId;
      }

      id = R.id.effect_button;
      View effectButton = ViewBindings.findChildViewById(rootView, id);
      if (effectButton == null) {
        break missingId;
      }

      id = R.id.effects_icon;
      ImageView effectsIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectsIcon == null) {
        break missingId;
      }

      id = R.id.effects_text;
      TextView effectsText = ViewBindings.findChildViewById(rootView, id);
      if (effectsText == null) {
        break missingId;
      }

      id = R.id.effects_text_container;
      LinearLayout effectsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectsTextContainer == null) {
        break missingId;
      }

      // mainActionsContainer is the root itself, so no ID is searched and id keeps its last value;
      // this cast requires the root to be a FrameLayout and runs after the first 22 lookups have
      // succeeded.
      FrameLayout mainActionsContainer = (FrameLayout) rootView;

      // The position lookups come after the root assignment; a failure among them still reports
      // its own ID because id is reassigned before each search.
      id = R.id.position_background;
      FrameLayout positionBackground = ViewBindings.findChildViewById(rootView, id);
      if (positionBackground == null) {
        break missingId;
      }

      id = R.id.position_button;
      View positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      id = R.id.position_icon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.position_text_container;
      LinearLayout positionTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionTextContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; this
      // FrameLayout cast repeats the one for mainActionsContainer and cannot fail once reached.
      return new ImageEditMainActionsBinding((FrameLayout) rootView, actionsBackgroundContainer,
          actionsTextContainer, adjustmentBackground, adjustmentButton, adjustmentIcon,
          adjustmentText, adjustmentTextContainer, continueBackground, continueButton,
          continueIcon, continueText, continueTextContainer, decorationsBackground,
          decorationsButton, decorationsIcon, decorationsText, decorationsTextContainer,
          effectBackground, effectButton, effectsIcon, effectsText, effectsTextContainer,
          mainActionsContainer, positionBackground, positionButton, positionIcon, positionText,
          positionTextContainer);
    }
    // getResourceName resolves the numeric ID to a package:type/entry name so the exception text
    // identifies the layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
