/*
 * Wraps an inflated media picker dialog layout, holding typed references to its root FrameLayout
 * and six named views so callers skip repeated lookups. Either inflate overload loads the layout
 * and hands the new root to bind. bind resolves each required view by id in a fixed order and
 * builds the binding only when all of them are found. A missing view makes bind throw a
 * NullPointerException naming the first absent id, so a bad layout fails when the binding is
 * created rather than when a field is first used.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ScrollingPercentHeightSpacer;
import com.drarotor.pasaj.view.SheetScrollingParent;
import com.drarotor.pasaj.view.recycler.ChildScrollingRecyclerView;

public final class MediaPickerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ChildScrollingRecyclerView recycler;

  @NonNull
  public final SheetScrollingParent scroller;

  @NonNull
  public final ScrollingPercentHeightSpacer spacer;

  private MediaPickerDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView confirmIcon,
      @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull FrameLayout container, @NonNull ChildScrollingRecyclerView recycler,
      @NonNull SheetScrollingParent scroller, @NonNull ScrollingPercentHeightSpacer spacer) {
    this.rootView = rootView;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.container = container;
    this.recycler = recycler;
    this.scroller = scroller;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because inflate with attach true returns the parent
    // rather than the new root that bind needs. The parent still supplies layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.media_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root view itself serves as the container, so this cast throws ClassCastException if
      // the layout root is not a FrameLayout; no id lookup happens here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.recycler;
      ChildScrollingRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroller;
      SheetScrollingParent scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.spacer;
      ScrollingPercentHeightSpacer spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new MediaPickerDialogBinding(container, confirmIcon, confirmLayout, confirmText,
          container, recycler, scroller, spacer);
    }
    // Turns the numeric id into its resource name; for example, a missing recycler yields
    // "com.drarotor.pasaj:id/recycler" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
