/*
 * Binds the selector dialog layout: a RelativeLayout root with a close button, an icon and title
 * inside a title container, and a content container holding the SingleTouchRecyclerView of
 * selectors. Each inflate overload inflates the layout resource and passes the root to bind. Bind
 * resolves all six views by ID and only then builds the binding, so each public field is set once
 * and is non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class BaseSelectorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * This container and titleContainer are both LinearLayouts, told apart only by their IDs,
   * content_container and title_container.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SingleTouchRecyclerView selectors;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private BaseSelectorDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton close, @NonNull LinearLayout contentContainer, @NonNull ImageView icon,
      @NonNull SingleTouchRecyclerView selectors, @NonNull TextView title,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.close = close;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.selectors = selectors;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks close, content_container, icon, selectors, title and title_container in that order,
   * stopping at the first one that is absent. For example, if selectors is missing, the
   * NullPointerException message names selectors even if title is also missing, because title is
   * never looked up.
   */
  @NonNull
  public static BaseSelectorDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      ImageButton close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        id = R.id.content_container;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      SingleTouchRecyclerView selectors = ViewBindings.findChildViewById(rootView, R.id.selectors);
      if (selectors == null) {
        id = R.id.selectors;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException for any other
      // view type.
      return new BaseSelectorDialogLayoutBinding((RelativeLayout) rootView, close, contentContainer,
          icon, selectors, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseSelectorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated without attaching, so bind receives the layout root rather than
   * the parent. When attachToParent is true it is added with addView, which fails if parent is
   * null.
   */
  @NonNull
  public static BaseSelectorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_selector_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
