/*
 * Holds typed references to the seven child views of the passcode screen layout. The inflate
 * methods produce a root and pass it to bind. bind resolves the ids in a fixed order and either
 * builds an instance whose fields are all non-null or throws, naming the first id it could not
 * find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.PasscodeTextView;

public final class FragmentPasscodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backspace;

  @NonNull
  public final SingleTouchRecyclerView digits;

  @NonNull
  public final MaterialButton forgot;

  /**
   * Found by id under the root, so it is a different ConstraintLayout from rootView, which is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final PasscodeTextView passcode;

  @NonNull
  public final TextView title;

  private FragmentPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backspace, @NonNull SingleTouchRecyclerView digits,
      @NonNull MaterialButton forgot, @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull PasscodeTextView passcode,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.digits = digits;
    this.forgot = forgot;
    this.mainContainer = mainContainer;
    this.nestedScrollContainer = nestedScrollContainer;
    this.passcode = passcode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root is returned; parent only supplies
    // layout params, and passing attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup jumps past the return, leaving id set to the id that failed.
    missingId: {
      id = R.id.backspace;
      ImageButton backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.digits;
      SingleTouchRecyclerView digits = ViewBindings.findChildViewById(rootView, id);
      if (digits == null) {
        break missingId;
      }

      id = R.id.forgot;
      MaterialButton forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.passcode;
      PasscodeTextView passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPasscodeBinding((ConstraintLayout) rootView, backspace, digits, forgot,
          mainContainer, nestedScrollContainer, passcode, title);
    }
    // For example, if forgot is absent while backspace and digits exist, id here is R.id.forgot.
    // The message then ends with its resource name, such as com.drarotor.pasaj:id/forgot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
