/*
 * Binds the fragment_about layout to seven required views under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which looks up each id in field-name order. bind either
 * returns a binding with every field set or throws a NullPointerException carrying the resource
 * name of the first id it could not find. The binding only holds references; filling in the labels
 * and handling taps is left to its caller.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Views of the about screen: the toolbar, the update, email and support rows, and the version,
 * device and API labels.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView api;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView support;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. The layout
   * must use the matching class, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView version;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView api, @NonNull TextView device, @NonNull TextView email, @NonNull TextView support, @NonNull Toolbar toolbar, @NonNull TextView update, @NonNull TextView version) {
    this.rootView = rootView;
    this.api = api;
    this.device = device;
    this.email = email;
    this.support = support;
    this.toolbar = toolbar;
    this.update = update;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving the caller to place the root, for example as
    // the content view of a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the root of the about screen rather
    // than parent. addView then attaches that root when asked.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run api, device, email, support, toolbar, update, version. With only update
      // missing, the first five succeed and id ends as R.id.update.
      id = R.id.api;
      TextView api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All seven views were found. The cast is the last step that can fail, if the root is not a
      // ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, api, device, email, support, toolbar, update, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
