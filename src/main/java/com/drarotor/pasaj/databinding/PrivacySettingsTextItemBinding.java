/*
 * Binds the privacy settings text row: a LinearLayout root containing title, description and
 * status texts, plus an alert area made of a container, icon and text. inflate creates the row and
 * delegates to bind, which resolves the six children by id and builds the binding only if every
 * one is found. The alert icon and text are searched from the root, not from alertContainer.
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

public final class PrivacySettingsTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private PrivacySettingsTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertContainer, @NonNull ImageView alertIcon,
      @NonNull TextView alertText, @NonNull TextView descriptionText, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.alertIcon = alertIcon;
    this.alertText = alertText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the row is added with parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.privacy_settings_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order alert container, alert icon, alert text, description, status,
    // title. The first null breaks out with id still set, so a row lacking both status_text and
    // title_text reports only status_text.
    missingId: {
      id = R.id.alert_container;
      LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PrivacySettingsTextItemBinding((LinearLayout) rootView, alertContainer, alertIcon,
          alertText, descriptionText, statusText, titleText);
    }
    // getResourceName turns the numeric id into a readable resource name, so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
