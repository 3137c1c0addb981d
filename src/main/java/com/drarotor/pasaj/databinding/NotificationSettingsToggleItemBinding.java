/*
 * Holds the views of the notification settings toggle row: a check box, a circular progress bar,
 * an icon, title and description texts, a barrier, a guideline and an AlphaGroup. Inflation always
 * ends in bind, which looks up the eight children one after another in alphabetical id order. It
 * stops at the first absent id and throws a NullPointerException naming it. Otherwise it casts the
 * root to ConstraintLayout and builds a holder whose fields never change.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.AlphaGroup;

public final class NotificationSettingsToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that draw nothing, yet bind still requires
   * them. Removing either from the layout makes binding fail.
   */
  @NonNull
  public final Barrier checkBarrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final AlphaGroup textAlphaGroup;

  @NonNull
  public final TextView title;

  private NotificationSettingsToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull Barrier checkBarrier,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull CircularProgressBar progress, @NonNull Guideline startGuide,
      @NonNull AlphaGroup textAlphaGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.checkBarrier = checkBarrier;
    this.description = description;
    this.icon = icon;
    this.progress = progress;
    this.startGuide = startGuide;
    this.textAlphaGroup = textAlphaGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsToggleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsToggleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root rather than the parent. The parent
    // is still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.notification_settings_toggle_item, parent, false);
    // Attaching is done separately here. It requires parent to be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsToggleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_barrier;
      Barrier checkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (checkBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // progress is typed as the library's CircularProgressBar. A view with this id of any other
      // type throws ClassCastException at this assignment instead of breaking out.
      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.text_alpha_group;
      AlphaGroup textAlphaGroup = ViewBindings.findChildViewById(rootView, id);
      if (textAlphaGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Every one is non-null here because
      // each null check above passed.
      return new NotificationSettingsToggleItemBinding((ConstraintLayout) rootView, check,
          checkBarrier, description, icon, progress, startGuide, textAlphaGroup, title);
    }
    // For example, if check, check_barrier and description resolve but icon does not, id equals
    // R.id.icon when the block is left, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
