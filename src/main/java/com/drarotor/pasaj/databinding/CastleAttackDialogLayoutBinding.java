/*
 * Binds the castle attack dialog layout to fourteen typed, non-null fields covering avatars,
 * labels, the attack button and the increase and decrease buttons. Both inflate overloads build
 * R.layout.castle_attack_dialog_layout and pass its root to bind, which resolves every view or
 * throws. bind looks the views up one by one in a fixed order and stops at the first one that is
 * absent. It then turns that view's ID into a resource name for the exception message. The root
 * view is stored twice: once as the private root and once as the public container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class CastleAttackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView attackDesc;

  @NonNull
  public final TextView attackTo;

  @NonNull
  public final MaterialButton btnAttack;

  /**
   * This is the same object that getRoot returns, because bind assigns the cast root view to both.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final CircleImageView enemyAvatar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final CircleImageView invasionsAvatar;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView soldiersCount;

  @NonNull
  public final ImageView underAttack;

  private CastleAttackDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView attackDesc, @NonNull TextView attackTo,
      @NonNull MaterialButton btnAttack, @NonNull RoundedConstraintLayout container,
      @NonNull InteractiveClickingImageButton decreaseButton,
      @NonNull CircleImageView enemyAvatar, @NonNull TextView hint,
      @NonNull InteractiveClickingImageButton increaseButton, @NonNull CardView infoCard,
      @NonNull CircleImageView invasionsAvatar, @NonNull CircleImageView myAvatar,
      @NonNull TextView soldiersCount, @NonNull ImageView underAttack) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.attackDesc = attackDesc;
    this.attackTo = attackTo;
    this.btnAttack = btnAttack;
    this.container = container;
    this.decreaseButton = decreaseButton;
    this.enemyAvatar = enemyAvatar;
    this.hint = hint;
    this.increaseButton = increaseButton;
    this.infoCard = infoCard;
    this.invasionsAvatar = invasionsAvatar;
    this.myAvatar = myAvatar;
    this.soldiersCount = soldiersCount;
    this.underAttack = underAttack;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastleAttackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastleAttackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root the parent's layout params.
    // Attaching happens separately through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.castle_attack_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastleAttackDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its ID before searching. A null result leaves the block with that ID still
    // set, and the views after it are never searched. For example, if arrow and attack_desc
    // resolve but attack_to does not, id holds R.id.attack_to when the message is built.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.attack_desc;
      TextView attackDesc = ViewBindings.findChildViewById(rootView, id);
      if (attackDesc == null) {
        break missingId;
      }

      id = R.id.attack_to;
      TextView attackTo = ViewBindings.findChildViewById(rootView, id);
      if (attackTo == null) {
        break missingId;
      }

      id = R.id.btn_attack;
      MaterialButton btnAttack = ViewBindings.findChildViewById(rootView, id);
      if (btnAttack == null) {
        break missingId;
      }

      // container needs no lookup or null check because it is the root itself. Its place between
      // btn_attack and decrease_button does not change which ID a failure reports.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.decrease_button;
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.enemy_avatar;
      CircleImageView enemyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (enemyAvatar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.invasions_avatar;
      CircleImageView invasionsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (invasionsAvatar == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.soldiers_count;
      TextView soldiersCount = ViewBindings.findChildViewById(rootView, id);
      if (soldiersCount == null) {
        break missingId;
      }

      id = R.id.under_attack;
      ImageView underAttack = ViewBindings.findChildViewById(rootView, id);
      if (underAttack == null) {
        break missingId;
      }

      // The root is cast again for the private field. Both casts act on the same object, so they
      // succeed or fail together, and a root of another type throws ClassCastException rather than
      // the missing-view message.
      return new CastleAttackDialogLayoutBinding((RoundedConstraintLayout) rootView, arrow,
          attackDesc, attackTo, btnAttack, container, decreaseButton, enemyAvatar, hint,
          increaseButton, infoCard, invasionsAvatar, myAvatar, soldiersCount, underAttack);
    }
    // getResourceName turns the stored integer ID into its full package, type and entry name. This
    // makes the message point at a specific view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
