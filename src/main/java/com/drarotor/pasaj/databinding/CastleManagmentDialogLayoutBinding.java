/*
 * Binds the castle management dialog so its title, description and soldier count labels, the
 * stepper buttons and the attack button are reachable as typed, non-null fields. The inflate
 * overloads create R.layout.castle_managment_dialog_layout and pass the root to bind. bind checks
 * each child in a fixed order and returns a binding only when all six were found. Otherwise it
 * reports the first missing one by resource name in a NullPointerException. The root is exposed
 * both through getRoot and through the public container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class CastleManagmentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView attackDesc;

  @NonNull
  public final MaterialButton btnAttack;

  /**
   * Holds the same object as the private root, because bind assigns the cast root view to both
   * fields.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final TextView soldiersCount;

  @NonNull
  public final TextView title;

  private CastleManagmentDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView attackDesc, @NonNull MaterialButton btnAttack,
      @NonNull RoundedConstraintLayout container,
      @NonNull InteractiveClickingImageButton decreaseButton,
      @NonNull InteractiveClickingImageButton increaseButton, @NonNull TextView soldiersCount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attackDesc = attackDesc;
    this.btnAttack = btnAttack;
    this.container = container;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.soldiersCount = soldiersCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastleManagmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastleManagmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that the attach
    // step below is the single place where the view joins the parent.
    View root = inflater.inflate(R.layout.castle_managment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastleManagmentDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup records its ID first, and a null result breaks out with that ID kept. For
    // example, if attack_desc and btn_attack resolve but decrease_button is absent, the message
    // names decrease_button and the last three views are not searched.
    missingId: {
      id = R.id.attack_desc;
      TextView attackDesc = ViewBindings.findChildViewById(rootView, id);
      if (attackDesc == null) {
        break missingId;
      }

      id = R.id.btn_attack;
      MaterialButton btnAttack = ViewBindings.findChildViewById(rootView, id);
      if (btnAttack == null) {
        break missingId;
      }

      // container is the root cast to RoundedConstraintLayout, not a searched child. It cannot be
      // missing, but a root of another type throws ClassCastException here.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.decrease_button;
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.soldiers_count;
      TextView soldiersCount = ViewBindings.findChildViewById(rootView, id);
      if (soldiersCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This runs only after all six searched views are non-null, so the binding it creates keeps
      // every field filled.
      return new CastleManagmentDialogLayoutBinding((RoundedConstraintLayout) rootView, attackDesc,
          btnAttack, container, decreaseButton, increaseButton, soldiersCount, title);
    }
    // getResourceName turns the remembered integer ID into its full package, type and entry name,
    // which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
