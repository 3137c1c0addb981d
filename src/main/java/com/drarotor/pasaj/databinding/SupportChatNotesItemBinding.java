/*
 * Binds the support_chat_notes_item layout, whose root is a TouchStealingNestedScrollView, to
 * twelve typed child fields named for coins, notes and violation content, plus a progress bar, two
 * guidelines and a Layer. Callers either inflate, which builds the view tree and then calls bind,
 * or call bind on an existing tree. bind must find every one of the twelve IDs or it throws, so a
 * returned binding never holds a null field. All fields are final and fixed for the binding's
 * lifetime.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.TouchStealingNestedScrollView;

public final class SupportChatNotesItemBinding implements ViewBinding {
  @NonNull
  private final TouchStealingNestedScrollView rootView;

  @NonNull
  public final TextView coinsDescription;

  @NonNull
  public final ImageView coinsHero;

  @NonNull
  public final TextView coinsTitle;

  @NonNull
  public final Layer notesContainer;

  @NonNull
  public final TextView notesDescription;

  @NonNull
  public final Guideline notesEndGuide;

  @NonNull
  public final Guideline notesStartGuide;

  @NonNull
  public final TextView notesTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView violationDescription;

  @NonNull
  public final ImageView violationHero;

  @NonNull
  public final TextView violationTitle;

  private SupportChatNotesItemBinding(@NonNull TouchStealingNestedScrollView rootView,
      @NonNull TextView coinsDescription, @NonNull ImageView coinsHero,
      @NonNull TextView coinsTitle, @NonNull Layer notesContainer,
      @NonNull TextView notesDescription, @NonNull Guideline notesEndGuide,
      @NonNull Guideline notesStartGuide, @NonNull TextView notesTitle,
      @NonNull ProgressBar progress, @NonNull TextView violationDescription,
      @NonNull ImageView violationHero, @NonNull TextView violationTitle) {
    this.rootView = rootView;
    this.coinsDescription = coinsDescription;
    this.coinsHero = coinsHero;
    this.coinsTitle = coinsTitle;
    this.notesContainer = notesContainer;
    this.notesDescription = notesDescription;
    this.notesEndGuide = notesEndGuide;
    this.notesStartGuide = notesStartGuide;
    this.notesTitle = notesTitle;
    this.progress = progress;
    this.violationDescription = violationDescription;
    this.violationHero = violationHero;
    this.violationTitle = violationTitle;
  }

  @Override
  @NonNull
  public TouchStealingNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportChatNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportChatNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView afterwards, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.support_chat_notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportChatNotesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twelve lookups stores its ID in id before searching, and a null result breaks
    // out of this block; the code after the block turns that last ID into a resource name for the
    // exception message. Lookups run in alphabetical field order, so with coins_title and progress
    // both absent the break happens at coins_title and only that ID is reported.
    missingId: {
      id = R.id.coins_description;
      TextView coinsDescription = ViewBindings.findChildViewById(rootView, id);
      if (coinsDescription == null) {
        break missingId;
      }

      id = R.id.coins_hero;
      ImageView coinsHero = ViewBindings.findChildViewById(rootView, id);
      if (coinsHero == null) {
        break missingId;
      }

      id = R.id.coins_title;
      TextView coinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinsTitle == null) {
        break missingId;
      }

      id = R.id.notes_container;
      Layer notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.notes_description;
      TextView notesDescription = ViewBindings.findChildViewById(rootView, id);
      if (notesDescription == null) {
        break missingId;
      }

      id = R.id.notes_end_guide;
      Guideline notesEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (notesEndGuide == null) {
        break missingId;
      }

      id = R.id.notes_start_guide;
      Guideline notesStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (notesStartGuide == null) {
        break missingId;
      }

      id = R.id.notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.violation_description;
      TextView violationDescription = ViewBindings.findChildViewById(rootView, id);
      if (violationDescription == null) {
        break missingId;
      }

      id = R.id.violation_hero;
      ImageView violationHero = ViewBindings.findChildViewById(rootView, id);
      if (violationHero == null) {
        break missingId;
      }

      id = R.id.violation_title;
      TextView violationTitle = ViewBindings.findChildViewById(rootView, id);
      if (violationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a TouchStealingNestedScrollView, for
      // example when bind is handed a child view instead of the layout's root.
      return new SupportChatNotesItemBinding((TouchStealingNestedScrollView) rootView,
          coinsDescription, coinsHero, coinsTitle, notesContainer, notesDescription, notesEndGuide,
          notesStartGuide, notesTitle, progress, violationDescription, violationHero,
          violationTitle);
    }
    // getResourceName resolves the numeric ID to its full resource name; it runs only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
