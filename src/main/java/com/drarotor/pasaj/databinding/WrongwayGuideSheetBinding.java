/*
 * Binds a LinearLayout-rooted layout that holds a back button image, a sections container and a
 * title text. Either inflate overload or a direct bind call builds the instance, and bind refuses
 * to build it unless all three children are found.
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

public final class WrongwayGuideSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout sections;

  @NonNull
  public final TextView title;

  private WrongwayGuideSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout sections, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sections = sections;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayGuideSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayGuideSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects. The
    // optional addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.wrongway_guide_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayGuideSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names the first absent child;
    // back_button is checked first and title last.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sections;
      LinearLayout sections = ViewBindings.findChildViewById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WrongwayGuideSheetBinding((LinearLayout) rootView, backButton, sections, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
