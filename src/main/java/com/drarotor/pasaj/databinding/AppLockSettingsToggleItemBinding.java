/*
 * Binds app_lock_settings_toggle_item to typed fields: a ConstraintLayout row holding a Group, a
 * title, a description and a ThemedSwitch toggle. The inflate overloads create the row, attach it
 * only when asked, and pass its root to bind. bind looks up the four children in order. A missing
 * child aborts with a NullPointerException carrying its resource name, so the private constructor
 * only ever receives non-null views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

public final class AppLockSettingsToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Found by ID and cast to ThemedSwitch at the assignment in bind, so another view type under
   * this ID throws ClassCastException there.
   */
  @NonNull
  public final ThemedSwitch toggle;

  private AppLockSettingsToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group container, @NonNull TextView description, @NonNull TextView title,
      @NonNull ThemedSwitch toggle) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockSettingsToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockSettingsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself; passing parent still supplies
    // layout params before the manual addView.
    View root = inflater.inflate(R.layout.app_lock_settings_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockSettingsToggleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are absent only the first, starting
    // with container, is reported.
    missingId: {
      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      ThemedSwitch toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
      if (toggle == null) {
        break missingId;
      }

      return new AppLockSettingsToggleItemBinding((ConstraintLayout) rootView, container,
          description, title, toggle);
    }
    // id holds the ID assigned just before the lookup that returned null, and its resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
