/*
 * Binds the views of chat_spam_layout_bu after they have been inflated straight into a
 * caller-supplied parent, so the binding's root is that parent and not a view of its own. The
 * layout supplies a block button, a cancel image button, a title, two separators and two
 * ConstraintLayout helper views, a Barrier and a Layer. bind looks up all seven by id in a fixed
 * order and throws a NullPointerException that names the first one it cannot find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ChatSpamLayoutBuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton blockButton;

  @NonNull
  public final ImageButton cancelSpamButton;

  @NonNull
  public final Barrier spamBarrier;

  @NonNull
  public final View spamBottomSeparator;

  @NonNull
  public final Layer spamLayout;

  @NonNull
  public final TextView spamTitle;

  @NonNull
  public final View spamTopSeparator;

  private ChatSpamLayoutBuBinding(@NonNull View rootView, @NonNull MaterialButton blockButton,
      @NonNull ImageButton cancelSpamButton, @NonNull Barrier spamBarrier,
      @NonNull View spamBottomSeparator, @NonNull Layer spamLayout, @NonNull TextView spamTitle,
      @NonNull View spamTopSeparator) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.cancelSpamButton = cancelSpamButton;
    this.spamBarrier = spamBarrier;
    this.spamBottomSeparator = spamBottomSeparator;
    this.spamLayout = spamLayout;
    this.spamTitle = spamTitle;
    this.spamTopSeparator = spamTopSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSpamLayoutBuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check fails early with the name
    // "parent" instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent. The binding then searches
    // parent for them and keeps parent as its root, which is why getRoot returns the caller's own
    // view group.
    inflater.inflate(R.layout.chat_spam_layout_bu, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatSpamLayoutBuBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return with id set to the missing view's id, and
    // the shared code below reports it.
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

      id = R.id.spam_barrier;
      Barrier spamBarrier = ViewBindings.findChildViewById(rootView, id);
      if (spamBarrier == null) {
        break missingId;
      }

      id = R.id.spam_bottom_separator;
      View spamBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spamBottomSeparator == null) {
        break missingId;
      }

      id = R.id.spam_layout;
      // Layer is a ConstraintLayout helper that groups other views. It is looked up and checked
      // for null the same way as the other required views.
      Layer spamLayout = ViewBindings.findChildViewById(rootView, id);
      if (spamLayout == null) {
        break missingId;
      }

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

      // rootView is passed through without a cast because the root field is a plain View. Any view
      // can be bound as long as all seven children are found under it.
      return new ChatSpamLayoutBuBinding(rootView, blockButton, cancelSpamButton, spamBarrier,
          spamBottomSeparator, spamLayout, spamTitle, spamTopSeparator);
    }
    // Converts the numeric id to its resource name so that the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
