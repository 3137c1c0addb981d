/*
 * Binds a LinearLayout layout holding a content container and a SingleTouchRecyclerView named
 * features. inflate creates the views and hands the root to bind. bind finds both children by id,
 * in that order, and throws with the name of the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class BaseFeatureDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The view found under R.id.features must be a SingleTouchRecyclerView. A view of another type
   * with that id fails with ClassCastException in bind.
   */
  @NonNull
  public final SingleTouchRecyclerView features;

  private BaseFeatureDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull SingleTouchRecyclerView features) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.features = features;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFeatureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFeatureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, since inflation does not attach. attachToParent
    // true then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_feature_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFeatureDialogLayoutBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.features;
      SingleTouchRecyclerView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      // Both children were found by this point. A root that is not a LinearLayout still throws
      // ClassCastException on this cast.
      return new BaseFeatureDialogLayoutBinding((LinearLayout) rootView, contentContainer,
          features);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
