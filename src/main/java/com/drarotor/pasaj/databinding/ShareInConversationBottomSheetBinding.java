/*
 * Binds sixteen child views of the share_in_conversation_bottom_sheet layout to public fields
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both routes look the views up in the same
 * fixed order and stop at the first one absent, so an instance is built only when every view
 * exists. The fields are final and set once in the private constructor, so a binding never changes
 * which views it points to.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class ShareInConversationBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearImage;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final AppCompatCheckBox removeCaptionCheck;

  @NonNull
  public final LinearLayout removeCaptionContainer;

  @NonNull
  public final TextView removeCaptionText;

  @NonNull
  public final AppCompatCheckBox removeQuoteCheck;

  @NonNull
  public final LinearLayout removeQuoteContainer;

  @NonNull
  public final TextView removeQuoteText;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ThemedEditText searchEdit;

  @NonNull
  public final ImageButton searchImage;

  @NonNull
  public final SingleTouchRecyclerView shareRecycler;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only stores its arguments; bind is the one place that calls it, and only after every lookup
   * has succeeded, which is what makes the NonNull marks on the fields hold.
   */
  private ShareInConversationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton clearImage,
      @NonNull LinearLayout optionsContainer, @NonNull AppCompatCheckBox removeCaptionCheck,
      @NonNull LinearLayout removeCaptionContainer, @NonNull TextView removeCaptionText,
      @NonNull AppCompatCheckBox removeQuoteCheck, @NonNull LinearLayout removeQuoteContainer,
      @NonNull TextView removeQuoteText, @NonNull FrameLayout searchContainer,
      @NonNull ThemedEditText searchEdit, @NonNull ImageButton searchImage,
      @NonNull SingleTouchRecyclerView shareRecycler, @NonNull LinearLayout titleContainer,
      @NonNull FrameLayout toolbarContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearImage = clearImage;
    this.optionsContainer = optionsContainer;
    this.removeCaptionCheck = removeCaptionCheck;
    this.removeCaptionContainer = removeCaptionContainer;
    this.removeCaptionText = removeCaptionText;
    this.removeQuoteCheck = removeQuoteCheck;
    this.removeQuoteContainer = removeQuoteContainer;
    this.removeQuoteText = removeQuoteText;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.shareRecycler = shareRecycler;
    this.titleContainer = titleContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from the inflater until it is
   * added to some container.
   */
  @NonNull
  public static ShareInConversationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareInConversationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while the
    // attach is done by hand below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.share_in_conversation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareInConversationBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Each step assigns id before searching, so at any break id holds exactly the view that was
    // missing, and the views found before it are dropped.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the children of the root, not the root itself, and returns null
      // when the root is not a ViewGroup. Its return type is inferred from the variable, so a view
      // that exists under this id but is not an ImageButton raises a ClassCastException here
      // rather than the missing-view error.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageButton clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.remove_caption_check;
      AppCompatCheckBox removeCaptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (removeCaptionCheck == null) {
        break missingId;
      }

      id = R.id.remove_caption_container;
      LinearLayout removeCaptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeCaptionContainer == null) {
        break missingId;
      }

      id = R.id.remove_caption_text;
      TextView removeCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (removeCaptionText == null) {
        break missingId;
      }

      id = R.id.remove_quote_check;
      AppCompatCheckBox removeQuoteCheck = ViewBindings.findChildViewById(rootView, id);
      if (removeQuoteCheck == null) {
        break missingId;
      }

      id = R.id.remove_quote_container;
      LinearLayout removeQuoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeQuoteContainer == null) {
        break missingId;
      }

      id = R.id.remove_quote_text;
      TextView removeQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (removeQuoteText == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The assignment succeeds only if the layout declares a ThemedEditText, or a subclass of it,
      // under search_edit.
      ThemedEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageButton searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.share_recycler;
      // As with search_edit, the view under share_recycler must be a SingleTouchRecyclerView for
      // this assignment to succeed.
      SingleTouchRecyclerView shareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareRecycler == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // that holds every child passes each check and then fails with a ClassCastException.
      return new ShareInConversationBottomSheetBinding((LinearLayout) rootView, backButton,
          clearImage, optionsContainer, removeCaptionCheck, removeCaptionContainer,
          removeCaptionText, removeQuoteCheck, removeQuoteContainer, removeQuoteText,
          searchContainer, searchEdit, searchImage, shareRecycler, titleContainer, toolbarContainer,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if every view up to search_edit exists but search_image does not, id is
    // R.id.search_image and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
