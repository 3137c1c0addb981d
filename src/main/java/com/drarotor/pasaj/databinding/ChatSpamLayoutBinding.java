/*
 * Binds the views of the chat_spam_layout layout, whose root is a LinearLayout holding a block
 * button, a cancel image button, a title and two separator views. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required child by id and either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ChatSpamLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton blockButton;

  @NonNull
  public final ImageButton cancelSpamButton;

  @NonNull
  public final View spamBottomSeparator;

  @NonNull
  public final LinearLayout spamContainer;

  @NonNull
  public final TextView spamTitle;

  @NonNull
  public final View spamTopSeparator;

  private ChatSpamLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton blockButton,
      @NonNull ImageButton cancelSpamButton, @NonNull View spamBottomSeparator,
      @NonNull LinearLayout spamContainer, @NonNull TextView spamTitle,
      @NonNull View spamTopSeparator) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.cancelSpamButton = cancelSpamButton;
    this.spamBottomSeparator = spamBottomSeparator;
    this.spamContainer = spamContainer;
    this.spamTitle = spamTitle;
    this.spamTopSeparator = spamTopSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSpamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached and no parent layout
    // params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSpamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, so bind always receives the LinearLayout; attaching by hand afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_spam_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSpamLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it was
    // searching for, so the one throw after the block can name exactly that view.
    missingId: {
      id = R.id.block_button;
      MaterialButton blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.cancel_spam_button;
      ImageButton cancelSpamButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSpamButton == null) {
        break missingId;
      }

      id = R.id.spam_bottom_separator;
      View spamBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spamBottomSeparator == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so this cast throws
      // ClassCastException if bind is given any root that is not a LinearLayout.
      LinearLayout spamContainer = (LinearLayout) rootView;

      id = R.id.spam_title;
      TextView spamTitle = ViewBindings.findChildViewById(rootView, id);
      if (spamTitle == null) {
        break missingId;
      }

      id = R.id.spam_top_separator;
      View spamTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spamTopSeparator == null) {
        break missingId;
      }

      return new ChatSpamLayoutBinding((LinearLayout) rootView, blockButton, cancelSpamButton,
          spamBottomSeparator, spamContainer, spamTitle, spamTopSeparator);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
