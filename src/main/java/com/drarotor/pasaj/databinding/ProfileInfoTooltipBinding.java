/*
 * Binds a tooltip layout with a LinearLayout root and four TextViews for challenges, level, points
 * and reputation. inflate builds the view and calls bind, which finds each text by ID and returns
 * a binding only when all four exist; the first missing one ends the lookup with a
 * NullPointerException naming its ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ProfileInfoTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengesText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView reputationText;

  private ProfileInfoTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengesText, @NonNull TextView levelText, @NonNull TextView pointsText,
      @NonNull TextView reputationText) {
    this.rootView = rootView;
    this.challengesText = challengesText;
    this.levelText = levelText;
    this.pointsText = pointsText;
    this.reputationText = reputationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_info_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoTooltipBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the ID that came back null.
    int id;
    missingId: {
      id = R.id.challenges_text;
      TextView challengesText = ViewBindings.findChildViewById(rootView, id);
      if (challengesText == null) {
        break missingId;
      }

      // Order matters for the message: if levelText and pointsText are both missing, the break
      // happens here and only the level text's ID is reported.
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.reputation_text;
      TextView reputationText = ViewBindings.findChildViewById(rootView, id);
      if (reputationText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four texts were found, so a wrong root type is
      // reported after any missing child.
      return new ProfileInfoTooltipBinding((LinearLayout) rootView, challengesText, levelText,
          pointsText, reputationText);
    }
    // The resource name of the failed ID, rather than its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
