/*
 * Caches the views of the notification settings row: the led and vibration containers with their
 * switches, and the sound text. Both inflate overloads finish in bind, which resolves five
 * children in a fixed order and wraps them with the RelativeLayout root in an immutable holder. If
 * any child is absent, bind throws a NullPointerException naming the first missing one. A layout
 * edit that drops or renames one of these ids therefore fails at bind time rather than when the
 * field is later used.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class NotificationSettingsSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ledContainer;

  @NonNull
  public final ThemedSwitch ledSwitch;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final RelativeLayout vibrationContainer;

  @NonNull
  public final ThemedSwitch vibrationSwitch;

  private NotificationSettingsSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ledContainer, @NonNull ThemedSwitch ledSwitch,
      @NonNull TextView soundText, @NonNull RelativeLayout vibrationContainer,
      @NonNull ThemedSwitch vibrationSwitch) {
    this.rootView = rootView;
    this.ledContainer = ledContainer;
    this.ledSwitch = ledSwitch;
    this.soundText = soundText;
    this.vibrationContainer = vibrationContainer;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsSettingsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root's layout_ attributes are then ignored, and the
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsSettingsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root instead of the parent, while parent
    // still supplies layout params. The manual addView below then attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_settings_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsSettingsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.led_container;
      // findChildViewById takes its result type from this variable. A view with this id but of
      // another type throws ClassCastException at this assignment rather than taking the
      // missing-view path.
      RelativeLayout ledContainer = ViewBindings.findChildViewById(rootView, id);
      if (ledContainer == null) {
        break missingId;
      }

      id = R.id.led_switch;
      ThemedSwitch ledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ledSwitch == null) {
        break missingId;
      }

      id = R.id.sound_text;
      TextView soundText = ViewBindings.findChildViewById(rootView, id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.vibration_container;
      RelativeLayout vibrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (vibrationContainer == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      ThemedSwitch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A missing child is therefore
      // reported even when the root has the wrong type.
      return new NotificationSettingsSettingsItemBinding((RelativeLayout) rootView, ledContainer,
          ledSwitch, soundText, vibrationContainer, vibrationSwitch);
    }
    // For example, if led_container and led_switch exist but sound_text does not, the break leaves
    // id as R.id.sound_text and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
