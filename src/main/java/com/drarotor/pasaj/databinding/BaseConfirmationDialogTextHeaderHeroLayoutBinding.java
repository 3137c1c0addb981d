/*
 * Binds a LinearLayout layout holding a header TextView and a hero ImageView. inflate creates it
 * from the layout resource and always passes the result through bind. bind looks up both children
 * by id and fails with a NullPointerException naming the first one it cannot find.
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

public final class BaseConfirmationDialogTextHeaderHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView hero;

  private BaseConfirmationDialogTextHeaderHeroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull ImageView hero) {
    this.rootView = rootView;
    this.header = header;
    this.hero = hero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmationDialogTextHeaderHeroLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmationDialogTextHeaderHeroLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since false keeps the view detached. With
    // attachToParent true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.base_confirmation_dialog_text_header_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmationDialogTextHeaderHeroLayoutBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // header is searched before hero, so when both are missing the message names header.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new BaseConfirmationDialogTextHeaderHeroLayoutBinding((LinearLayout) rootView, header,
          hero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
