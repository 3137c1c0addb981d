/*
 * Holds the inspector layout's views, rooted in a ConstraintLayout. The view with id toolbar is
 * not kept as a plain view but is wrapped by InspectorHeaderItemNewBinding.bind, giving a nested
 * binding. inflate passes the root to bind, which checks each id in order and throws with the name
 * of the first one missing. A returned binding therefore has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentInspectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  /**
   * A Guideline found by id, so the view with that id must be a ConstraintLayout Guideline or the
   * lookup cast fails.
   */
  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A nested binding rather than a view. Its root is reached through that binding's own getRoot.
   */
  @NonNull
  public final InspectorHeaderItemNewBinding toolbar;

  private FragmentInspectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View confirmContainer, @NonNull ImageView confirmIcon, @NonNull TextView confirmText,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull InspectorHeaderItemNewBinding toolbar) {
    this.rootView = rootView;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout parameters are applied, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each null lookup breaks to the throw with id naming the failed view. The order runs from
    // confirm_container to toolbar, so the first missing id in that order is the one reported.
    missingId: {
      id = R.id.confirm_container;
      View confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because only the nested binding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Any failure inside the nested bind comes from
      // that binding, not from this method's message.
      InspectorHeaderItemNewBinding binding_toolbar = InspectorHeaderItemNewBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a wrong
      // root type surfaces last.
      return new FragmentInspectorBinding((ConstraintLayout) rootView, confirmContainer,
          confirmIcon, confirmText, recycler, statusBarGuide, binding_toolbar);
    }
    // Converts the failing int id to a package:id/entry name for the message, for example an entry
    // of recycler when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
