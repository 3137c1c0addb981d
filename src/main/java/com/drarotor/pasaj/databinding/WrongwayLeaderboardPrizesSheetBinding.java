/*
 * Binds a LinearLayout-rooted layout with a bands container, a close button image, intro and
 * placeholder note texts, and a title. It is built only through bind, directly or via the inflate
 * overloads, and only when all five children are found; otherwise bind throws naming the first
 * absent one.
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

public final class WrongwayLeaderboardPrizesSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bands;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView introNote;

  @NonNull
  public final TextView placeholderNote;

  @NonNull
  public final TextView title;

  private WrongwayLeaderboardPrizesSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bands, @NonNull ImageView closeButton, @NonNull TextView introNote,
      @NonNull TextView placeholderNote, @NonNull TextView title) {
    this.rootView = rootView;
    this.bands = bands;
    this.closeButton = closeButton;
    this.introNote = introNote;
    this.placeholderNote = placeholderNote;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayLeaderboardPrizesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardPrizesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Because attachToRoot is false, bind gets the
    // layout root, and addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.wrongway_leaderboard_prizes_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardPrizesSheetBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the failure path after this block know which child was
    // missing; bands is checked first and title last.
    missingId: {
      id = R.id.bands;
      LinearLayout bands = ViewBindings.findChildViewById(rootView, id);
      if (bands == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.intro_note;
      TextView introNote = ViewBindings.findChildViewById(rootView, id);
      if (introNote == null) {
        break missingId;
      }

      id = R.id.placeholder_note;
      TextView placeholderNote = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNote == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new WrongwayLeaderboardPrizesSheetBinding((LinearLayout) rootView, bands, closeButton,
          introNote, placeholderNote, title);
    }
    // For example, with placeholder_note absent, bands, close_button and intro_note pass, the
    // fourth lookup breaks, and the message ends with placeholder_note's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
