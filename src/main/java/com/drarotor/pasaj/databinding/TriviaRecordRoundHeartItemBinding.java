/*
 * Binds the heart item layout to typed references: inflate builds the view tree from its layout
 * resource and passes the root to bind, which finds the three child views by id and stores them
 * with the root in final fields. Both entry points end in bind, so a missing id fails the same way
 * whichever one the caller used.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaRecordRoundHeartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView heart;

  @NonNull
  public final ImageView heartBackground;

  @NonNull
  public final ImageView heartUnderlay;

  private TriviaRecordRoundHeartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView heart, @NonNull ImageView heartBackground,
      @NonNull ImageView heartUnderlay) {
    this.rootView = rootView;
    this.heart = heart;
    this.heartBackground = heartBackground;
    this.heartUnderlay = heartUnderlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRecordRoundHeartItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss; with heart found but heart_background
    // absent, for example, id still holds R.id.heart_background when the block is left.
    missingId: {
      id = R.id.heart;
      AppCompatTextView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.heart_background;
      ImageView heartBackground = ViewBindings.findChildViewById(rootView, id);
      if (heartBackground == null) {
        break missingId;
      }

      id = R.id.heart_underlay;
      ImageView heartUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (heartUnderlay == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new TriviaRecordRoundHeartItemBinding((ConstraintLayout) rootView, heart,
          heartBackground, heartUnderlay);
    }
    // getResourceName returns the "package:id/name" form, so in that example the message ends in
    // ":id/heart_background".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TriviaRecordRoundHeartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordRoundHeartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trivia_record_round_heart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
