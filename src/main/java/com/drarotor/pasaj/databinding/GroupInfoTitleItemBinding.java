/*
 * Binds the views of the group_info_title_item layout, a title row with a search field, to typed
 * final fields. The inflate overloads inflate the layout without attaching it through the
 * inflater, optionally add it to the parent, then call bind. bind looks up seven child views in a
 * fixed order, throws naming the first one it cannot find, and otherwise builds the binding around
 * the RelativeLayout root. No state is kept beyond these view references.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class GroupInfoTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Typed as the app's PreImeEditText rather than a plain EditText, so the layout must declare
   * that class for this lookup to succeed.
   */
  @NonNull
  public final PreImeEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleText;

  private GroupInfoTitleItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton clear,
      @NonNull ImageButton searchButton, @NonNull RelativeLayout searchContainer,
      @NonNull PreImeEditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clear = clear;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent instead of the inflated root that bind expects.
    View root = inflater.inflate(R.layout.group_info_title_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any break jumps past the return to the error path below, with id naming the view just looked
    // up. With several views missing, the one earliest in this order is the one reported.
    missingId: {
      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      PreImeEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here, after
      // the lookups pass.
      return new GroupInfoTitleItemBinding((RelativeLayout) rootView, clear, searchButton,
          searchContainer, searchEdit, searchIcon, titleContainer, titleText);
    }
    // Only reached through a break. The resource name, such as com.drarotor.pasaj:id/search_edit,
    // makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
