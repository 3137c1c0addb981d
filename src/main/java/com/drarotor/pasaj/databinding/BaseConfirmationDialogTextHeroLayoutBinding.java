/*
 * Binds a LinearLayout layout whose only required child is the hero ImageView. inflate creates the
 * views, and bind checks for that child and throws with its resource name if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BaseConfirmationDialogTextHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  private BaseConfirmationDialogTextHeroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hero) {
    this.rootView = rootView;
    this.hero = hero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmationDialogTextHeroLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmationDialogTextHeroLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching happens by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_confirmation_dialog_text_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmationDialogTextHeroLayoutBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // With a single lookup, id can only be R.id.hero when the block is left early, so this error
    // always names hero.
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
      // other type.
      return new BaseConfirmationDialogTextHeroLayoutBinding((LinearLayout) rootView, hero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
