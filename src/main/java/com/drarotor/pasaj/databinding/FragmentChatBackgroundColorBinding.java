/*
 * Binds the ten required child views of R.layout.fragment_chat_background_color to final fields,
 * behind a ConstraintLayout root. The two inflate methods inflate the layout and delegate to bind,
 * which callers may also use on an already inflated view. bind fetches each child by ID in turn
 * and either returns a fully populated instance or throws, naming the first ID it could not find.
 * The fields mix platform widgets with MaterialButton, CircularProgressBar and
 * SingleTouchRecyclerView, and each is typed by the assignment in bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentChatBackgroundColorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reachable only from bind, so each field is set exactly once from an already non-null view.
   */
  private FragmentChatBackgroundColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView background,
      @NonNull MaterialButton confirm, @NonNull ImageView confirmIcon,
      @NonNull CircularProgressBar progress, @NonNull SingleTouchRecyclerView recycler,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.confirm = confirm;
    this.confirmIcon = confirmIcon;
    this.progress = progress;
    this.recycler = recycler;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, but the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_chat_background_color, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBackgroundColorBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so it is correct for the error message
    // whichever step breaks.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides which ID is reported when more than
      // one view is absent.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confirm;
      // findChildViewById is generic, so the cast to MaterialButton happens on this assignment. A
      // view with this ID that is not a MaterialButton throws ClassCastException instead of
      // reaching the break.
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The same rule applies here: the view found under R.id.recycler must be a
      // SingleTouchRecyclerView.
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentChatBackgroundColorBinding((ConstraintLayout) rootView, backButton,
          background, confirm, confirmIcon, progress, recycler, title, toolbar, toolbarBottomDivider,
          toolbarTitle);
    }
    // Example: with back_button and background present but confirm absent, the third check breaks
    // while id equals R.id.confirm. getResourceName then turns that ID into the text added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
