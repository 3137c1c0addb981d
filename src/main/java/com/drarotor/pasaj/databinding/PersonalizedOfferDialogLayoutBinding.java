/*
 * Binds the personalized_offer_dialog_layout, exposing its recycler, ribbon image and title text
 * as typed fields. inflate creates the view tree and hands the root to bind. bind looks the three
 * children up in the order recycler, ribbon, title and throws at the first one missing, naming it.
 * A returned binding therefore holds every child non-null, with the ConstraintLayout root
 * available from getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class PersonalizedOfferDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final TextView title;

  private PersonalizedOfferDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ImageView ribbon, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.ribbon = ribbon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedOfferDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedOfferDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root and not the
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.personalized_offer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedOfferDialogLayoutBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress. After a break it identifies which of the three
    // views was absent.
    int id;
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.title;
      // When several descendants share the title ID, the first one found in child order is used.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass. A root that is not a ConstraintLayout
      // raises ClassCastException instead of the missing-view message.
      return new PersonalizedOfferDialogLayoutBinding((ConstraintLayout) rootView, recycler, ribbon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
