/*
 * Gives typed access to the eleven named children of the qr_profile_bottom_sheet layout. These are
 * the avatar and avatar_ring images, an image_decoration, the level text with its level_bottom
 * view and Layer group, the profile name, the QR code image with its FrameLayout holder, and a
 * MaterialButton. The inflate overloads expand the layout and pass the root to bind, which
 * resolves each child by id in a fixed order and stops at the first one missing. The root
 * ConstraintLayout is kept separately from profileContainer, a nested ConstraintLayout child.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class QrProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final TextView level;

  @NonNull
  public final View levelBottom;

  /**
   * levelContainer is a ConstraintLayout Layer helper, not a ViewGroup; it refers to other views
   * of the layout rather than holding them as children.
   */
  @NonNull
  public final Layer levelContainer;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final MaterialButton shareButton;

  private QrProfileBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing,
      @NonNull ImageView imageDecoration, @NonNull TextView level, @NonNull View levelBottom,
      @NonNull Layer levelContainer, @NonNull ConstraintLayout profileContainer,
      @NonNull TextView profileName, @NonNull FrameLayout qrCodeContainer,
      @NonNull ImageView qrCodeImage, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.imageDecoration = imageDecoration;
    this.level = level;
    this.levelBottom = levelBottom;
    this.levelContainer = levelContainer;
    this.profileContainer = profileContainer;
    this.profileName = profileName;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImage = qrCodeImage;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      // Adding happens only here, since the inflater was passed false. A true attachToParent with
      // a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrProfileBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The checks run in the order written, so when several children are missing, only the first of
    // them in this order is reported, starting with avatar.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_bottom;
      View levelBottom = ViewBindings.findChildViewById(rootView, id);
      if (levelBottom == null) {
        break missingId;
      }

      id = R.id.level_container;
      // The generic lookup is assigned to a Layer, so a view with this id of another type throws
      // ClassCastException at this line rather than reaching the null check.
      Layer levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.qr_code_container;
      FrameLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast then requires the layout root
      // itself to be a ConstraintLayout.
      return new QrProfileBottomSheetBinding((ConstraintLayout) rootView, avatar, avatarRing,
          imageDecoration, level, levelBottom, levelContainer, profileContainer, profileName,
          qrCodeContainer, qrCodeImage, shareButton);
    }
    // Example: if every child through profile_name is found but qr_code_container is not, id holds
    // R.id.qr_code_container, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
