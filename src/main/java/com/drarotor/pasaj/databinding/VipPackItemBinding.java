/*
 * Binds vip_pack_item, whose root is a RelativeLayout rather than a ConstraintLayout, to typed
 * references for its named children. Callers inflate through either overload, both of which end in
 * bind, or call bind on a root they already have. bind checks each id in order. It either returns
 * a complete holder or throws with the first missing id's name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class VipPackItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class. Changing the layout's root
   * tag to another class would make that cast throw.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView pouchOfCoinsIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView titleText;

  private VipPackItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView pouchOfCoinsIcon, @NonNull ImageView selectedIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.pouchOfCoinsIcon = pouchOfCoinsIcon;
    this.selectedIcon = selectedIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root instead of the parent because attachToRoot is false. A null parent
    // is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.vip_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPackItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById looks only at views under the root, so container is always a descendant
      // and never the RelativeLayout root itself.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pouch_of_coins_icon;
      ImageView pouchOfCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pouchOfCoinsIcon == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new VipPackItemBinding((RelativeLayout) rootView, container, pouchOfCoinsIcon,
          selectedIcon, titleText);
    }
    // The id here is whichever lookup failed last before the break, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
