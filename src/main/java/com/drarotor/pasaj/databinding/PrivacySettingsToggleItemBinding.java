/*
 * Binds the privacy settings toggle row: a LinearLayout root with title and description texts, a
 * separator view, a ThemedSwitch and a VIP icon. inflate creates the row and hands it to bind,
 * which finds the five children by id and fails on the first one missing. The separator is bound
 * as a plain View, so any view type with that id satisfies the lookup.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class PrivacySettingsToggleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View separator;

  @NonNull
  public final ThemedSwitch switchCompat;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView vipIcon;

  private PrivacySettingsToggleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull View separator, @NonNull ThemedSwitch switchCompat,
      @NonNull TextView titleText, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.separator = separator;
    this.switchCompat = switchCompat;
    this.titleText = titleText;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the row is added by hand after inflation, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.privacy_settings_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is description, separator, switch, title, VIP icon, and id keeps the last value
    // tried. If separator is absent, the message names separator, and switch_compat and the later
    // ids are never looked up.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      // The assignment casts to ThemedSwitch, so a view with this id of another type throws
      // ClassCastException instead of being reported as missing.
      ThemedSwitch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast here throws
      // ClassCastException for a root that is not a LinearLayout.
      return new PrivacySettingsToggleItemBinding((LinearLayout) rootView, descriptionText,
          separator, switchCompat, titleText, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
