/*
 * Holds typed references to the views of the online_banner_item layout so callers reach them
 * without their own id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up six required children by id in a fixed order and builds the binding only
 * when all are found. A missing child ends the search and raises a NullPointerException naming
 * that id, and the root must be a ConstraintLayout because bind casts it.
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
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

public final class OnlineBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView cta;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final RoundedCornersImageView imgBg;

  @NonNull
  public final TextView title;

  private OnlineBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull TextView content, @NonNull TextView cta, @NonNull ImageView hero,
      @NonNull RoundedCornersImageView imgBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.cta = cta;
    this.hero = hero;
    this.imgBg = imgBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only. The returned
    // value is then the layout's own root, which bind needs, and attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.online_banner_item, parent, false);
    // A true flag requires a non-null parent, or addView throws. The one-argument overload passes
    // null and false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if container and content are found but cta is not, id is R.id.cta when the
    // exception is built.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundedCornersImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout fails this cast with ClassCastException rather
      // than the missing-view exception.
      return new OnlineBannerItemBinding((ConstraintLayout) rootView, container, content, cta,
          hero, imgBg, title);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
