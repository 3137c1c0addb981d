/*
 * Binds vip_reputation_multiplier_item, a ConstraintLayout root, to typed references for its
 * Group, its DottedSeekBar and its title text. Either inflate overload creates the tree and
 * delegates to bind, which looks each id up under the root in a fixed order. The holder is built
 * only when all are present. Otherwise a NullPointerException names the first missing id.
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
import com.drarotor.pasaj.view.DottedSeekBar;

public final class VipReputationMultiplierItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a View in the tree and is located by id like ordinary children.
   */
  @NonNull
  public final Group multiplierContainer;

  /**
   * Typed as DottedSeekBar, so the view bound to selector must be of that class for the assignment
   * from findChildViewById to hold.
   */
  @NonNull
  public final DottedSeekBar selector;

  @NonNull
  public final TextView title;

  private VipReputationMultiplierItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group multiplierContainer, @NonNull DottedSeekBar selector,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.multiplierContainer = multiplierContainer;
    this.selector = selector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipReputationMultiplierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipReputationMultiplierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A requested attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vip_reputation_multiplier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipReputationMultiplierItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if multiplier_container and selector exist but title does not, id ends as
    // R.id.title and the exception names title.
    missingId: {
      id = R.id.multiplier_container;
      Group multiplierContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplierContainer == null) {
        break missingId;
      }

      id = R.id.selector;
      DottedSeekBar selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // R.id.title is the same constant other layouts use. The search is limited to this root,
      // which keeps the lookup to this layout.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VipReputationMultiplierItemBinding((ConstraintLayout) rootView,
          multiplierContainer, selector, title);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
