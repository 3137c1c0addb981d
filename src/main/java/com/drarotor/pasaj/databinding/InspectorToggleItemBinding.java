/*
 * Binds a toggle row with a title, a subtitle and a ThemedSwitch. inflate creates the row and
 * calls bind. bind finds the three children by id and builds the binding, or throws naming the
 * first missing id; the fields are final and set once.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class InspectorToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ThemedSwitch toggle;

  private InspectorToggleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull ThemedSwitch toggle) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorToggleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is sub_title, title, toggle, so a row without a subtitle is reported that way even if
    // the switch is missing too.
    missingId: {
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      // ThemedSwitch is a project type; a toggle id on a view that is not a ThemedSwitch throws
      // ClassCastException here.
      ThemedSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed.
      return new InspectorToggleItemBinding((ConstraintLayout) rootView, subTitle, title, toggle);
    }
    // id is the one whose lookup returned null; getResourceName turns it into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params; whether to attach is decided below.
    View root = inflater.inflate(R.layout.inspector_toggle_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
