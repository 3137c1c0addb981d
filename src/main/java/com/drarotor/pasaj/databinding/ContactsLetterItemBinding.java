/*
 * Binds a layout whose root is itself the letter TextView, so no child lookup happens: bind checks
 * the view for null, casts it and stores it as both rootView and letter.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class ContactsLetterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView letter;

  /**
   * Both arguments are the same object when called from bind.
   */
  private ContactsLetterItemBinding(@NonNull TextView rootView, @NonNull TextView letter) {
    this.rootView = rootView;
    this.letter = letter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_letter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsLetterItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only check on the input, and its message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; letter and getRoot() then
    // return the same view.
    TextView letter = (TextView) rootView;

    return new ContactsLetterItemBinding((TextView) rootView, letter);
  }
}
