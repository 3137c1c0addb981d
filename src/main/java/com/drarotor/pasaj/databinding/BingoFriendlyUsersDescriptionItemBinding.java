/*
 * Holds the views of the bingo_friendly_users_description_item layout so callers reach the root
 * and its description text without id lookups. Both inflate overloads build the tree and pass it
 * to bind, which looks up the child and returns the holder or throws if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BingoFriendlyUsersDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  private BingoFriendlyUsersDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoFriendlyUsersDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoFriendlyUsersDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_friendly_users_description_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is used here unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoFriendlyUsersDescriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        // Jumps past the return to the throw below, carrying the id that was not found.
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // LinearLayoutCompat.
      return new BingoFriendlyUsersDescriptionItemBinding((LinearLayoutCompat) rootView, description
          );
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
