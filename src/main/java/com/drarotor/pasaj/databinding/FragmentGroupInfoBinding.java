/*
 * Wraps the inflated group info layout in an object whose final fields point at its eleven named
 * child views. inflate creates the view tree and optionally attaches it to a parent, then hands
 * the root to bind. bind looks up each child in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The constructor is private, so every instance
 * comes from bind with all fields already checked as non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentGroupInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMemberIcon;

  @NonNull
  public final FrameLayout addMemberLayout;

  @NonNull
  public final TextView addMemberText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView joinIcon;

  @NonNull
  public final FrameLayout joinLayout;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Assigns the references that bind has already found and checked, and does nothing else.
   */
  private FragmentGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addMemberIcon, @NonNull FrameLayout addMemberLayout,
      @NonNull TextView addMemberText, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView joinIcon, @NonNull FrameLayout joinLayout, @NonNull TextView joinText,
      @NonNull ImageButton optionsButton, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider) {
    this.rootView = rootView;
    this.addMemberIcon = addMemberIcon;
    this.addMemberLayout = addMemberLayout;
    this.addMemberText = addMemberText;
    this.bottomLayout = bottomLayout;
    this.joinIcon = joinIcon;
    this.joinLayout = joinLayout;
    this.joinText = joinText;
    this.optionsButton = optionsButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_group_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block at the first missing view, with id still set to that
    // view's id. For example, if add_member_icon, add_member_layout and add_member_text are found
    // but bottom_layout is not, the exception names bottom_layout and later ids go unchecked.
    missingId: {
      id = R.id.add_member_icon;
      // findChildViewById searches only below rootView, never matching the root itself.
      ImageView addMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMemberIcon == null) {
        break missingId;
      }

      id = R.id.add_member_layout;
      FrameLayout addMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLayout == null) {
        break missingId;
      }

      id = R.id.add_member_text;
      TextView addMemberText = ViewBindings.findChildViewById(rootView, id);
      if (addMemberText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.join_icon;
      ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinIcon == null) {
        break missingId;
      }

      id = R.id.join_layout;
      FrameLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.join_text;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentGroupInfoBinding((RelativeLayout) rootView, addMemberIcon, addMemberLayout,
          addMemberText, bottomLayout, joinIcon, joinLayout, joinText, optionsButton, recyclerView,
          toolbar, toolbarBottomDivider);
    }
    // Converts the failed numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
