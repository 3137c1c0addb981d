/*
 * Wraps the user_posts_selection_toolbar_layout layout, whose root must be a LinearLayout holding
 * three ImageButtons. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up each button under the root in a fixed order, then either returns all of them in one object or
 * throws, naming the first id it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class UserPostsSelectionToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton filtering;

  @NonNull
  public final ImageButton longTerm;

  @NonNull
  public final ImageButton shortTerm;

  /**
   * The constructor is private, so instances come only from bind, which builds one only after
   * every button lookup has succeeded.
   */
  private UserPostsSelectionToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton filtering, @NonNull ImageButton longTerm,
      @NonNull ImageButton shortTerm) {
    this.rootView = rootView;
    this.filtering = filtering;
    this.longTerm = longTerm;
    this.shortTerm = shortTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPostsSelectionToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params from XML are not applied, and the
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPostsSelectionToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens below and
    // only when asked, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_posts_selection_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPostsSelectionToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filtering;
      // findChildViewById searches only the children of rootView and their subtrees. A rootView
      // that is not a ViewGroup therefore yields null here and ends in the exception below.
      ImageButton filtering = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (filtering == null) {
        break missingId;
      }

      id = R.id.long_term;
      ImageButton longTerm = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (longTerm == null) {
        break missingId;
      }

      id = R.id.short_term;
      ImageButton shortTerm = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shortTerm == null) {
        break missingId;
      }

      return new UserPostsSelectionToolbarLayoutBinding((LinearLayout) rootView, filtering,
          longTerm, shortTerm);
    }
    // id still holds the id of the lookup that broke out, so the message names the first missing
    // view. For example, if filtering is found but long_term is absent, the name ends in
    // id/long_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
