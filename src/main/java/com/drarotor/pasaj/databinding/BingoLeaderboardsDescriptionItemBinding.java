/*
 * Holds the bingo_leaderboards_description_item layout, a LinearLayoutCompat root with description
 * and hint texts. inflate builds the tree and bind looks up both children, returning the holder or
 * throwing for the first id it cannot find.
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

public final class BingoLeaderboardsDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  private BingoLeaderboardsDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description, @NonNull TextView hint) {
    this.rootView = rootView;
    this.description = description;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.bingo_leaderboards_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardsDescriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // description is looked up before hint, so if both are absent the exception names description.
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      // Uses the same R.id.hint as the leaderboard item layout; the lookup is scoped to this
      // rootView, so the ids do not clash.
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        id = R.id.hint;
        break missingId;
      }

      // Casts the root, which must be a LinearLayoutCompat in this layout.
      return new BingoLeaderboardsDescriptionItemBinding((LinearLayoutCompat) rootView, description,
          hint);
    }
    // Only reached after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
