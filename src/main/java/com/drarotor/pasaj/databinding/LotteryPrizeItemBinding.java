/*
 * Wraps the lottery_prize_item layout, whose root must be a MaterialCardView that holds a
 * ConstraintLayout container, a hero image, a hint and a title. The inflate overloads create the
 * card and pass it to bind, which requires all four children and otherwise throws with the name of
 * the first one missing.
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

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class LotteryPrizeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private LotteryPrizeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.hero = hero;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottery_prize_item, parent, false);
    // Attaching is a separate addView, so the inflater uses the parent only for layout params; a
    // true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPrizeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The container is checked first, so a root missing both the container and the title reports
    // the container.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException when bind receives any
      // other kind of root view, even after all four lookups succeed.
      return new LotteryPrizeItemBinding((MaterialCardView) rootView, container, hero, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
