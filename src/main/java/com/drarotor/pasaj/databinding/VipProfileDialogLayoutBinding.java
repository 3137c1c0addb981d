/*
 * Binds vip_profile_dialog_layout, a tree rooted at a RoundedConstraintLayout, to typed fields for
 * its button, images and text views. The inflate overloads produce the tree and pass it to bind,
 * which can also be used on an existing root. Unlike the other fields, container is not searched
 * for: bind takes the root itself, so getRoot and container return the same object. Any other
 * named child that is missing stops bind with a NullPointerException naming it.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class VipProfileDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as rootView, set from the cast root in bind, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView vipHero;

  private VipProfileDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RoundedConstraintLayout container,
      @NonNull ImageView headerBg, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView tvDescription, @NonNull ImageView vipHero) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.headerBg = headerBg;
    this.subTitle = subTitle;
    this.title = title;
    this.tvDescription = tvDescription;
    this.vipHero = vipHero;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProfileDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProfileDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the root. When attachToParent is true, parent must be non-null
    // for the addView that follows.
    View root = inflater.inflate(R.layout.vip_profile_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProfileDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The container is the root view itself, which findChildViewById cannot return because it
      // searches only under the root, so the root is cast instead of looked up. The cast throws
      // ClassCastException for another root class. Because it comes after the button lookup, a
      // missing button is reported first.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.header_bg;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is shared with any other layout using that id. Only the search under this root
      // ties it to this dialog.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vip_hero;
      ImageView vipHero = ViewBindings.findChildViewById(rootView, id);
      if (vipHero == null) {
        break missingId;
      }

      // container fills both the rootView and the container parameters, which is what makes the
      // two fields identical.
      return new VipProfileDialogLayoutBinding(container, button, container, headerBg, subTitle,
          title, tvDescription, vipHero);
    }
    // Only the lookups that set id can break here. The cast of the root never leads to this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
