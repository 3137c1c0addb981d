/*
 * Binds a friendly-user item whose root is a ConstraintLayout holding an avatar, a name, a
 * username and a selection image. inflate builds the tree and calls bind. bind looks up the four
 * children by id in the order avatar, name, selection, username. It returns the binding once all
 * four are found, or throws naming the first that is absent.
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
import com.drarotor.pasaj.view.image.CircleImageView;

public final class BingoFriendlyUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selection;

  @NonNull
  public final TextView username;

  private BingoFriendlyUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView name, @NonNull ImageView selection,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.selection = selection;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching; attaching happens below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bingo_friendly_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoFriendlyUserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups stop at the first null. For example, if only selection is absent, avatar and name
    // are found, the third lookup fails, username is never sought, and selection is named.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than being treated as absent.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Only reached once all four lookups are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new BingoFriendlyUserItemBinding((ConstraintLayout) rootView, avatar, name, selection,
          username);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
