/*
 * Binds the ludo_token_customization_preview_item layout to ten typed child views plus its root.
 * inflate creates the tree under an optional parent and passes the layout root to bind. bind looks
 * up the children one by one in a fixed order and, on the first one not found, stops and throws a
 * NullPointerException naming its id. getRoot returns the root ConstraintLayout that bind casts
 * from the passed view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class LudoTokenCustomizationPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircleImageView player1Preview;

  @NonNull
  public final CircleImageView player2Preview;

  @NonNull
  public final CircleImageView player3Preview;

  @NonNull
  public final CircleImageView player4Preview;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation changes to the
   * views it references, so setting it can act on several views at once; here it is found by id
   * like the other children.
   */
  @NonNull
  public final Group previewContainer;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final ImageView rim;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final ImageView tokenPreview;

  private LudoTokenCustomizationPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull CircleImageView player1Preview,
      @NonNull CircleImageView player2Preview, @NonNull CircleImageView player3Preview,
      @NonNull CircleImageView player4Preview, @NonNull Group previewContainer,
      @NonNull TextView previewLabel, @NonNull ImageView rim, @NonNull ImageView symbol,
      @NonNull ImageView tokenPreview) {
    this.rootView = rootView;
    this.description = description;
    this.player1Preview = player1Preview;
    this.player2Preview = player2Preview;
    this.player3Preview = player3Preview;
    this.player4Preview = player4Preview;
    this.previewContainer = previewContainer;
    this.previewLabel = previewLabel;
    this.rim = rim;
    this.symbol = symbol;
    this.tokenPreview = tokenPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoTokenCustomizationPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoTokenCustomizationPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from parent while the
    // returned view stays the item root needed by bind.
    View root = inflater.inflate(R.layout.ludo_token_customization_preview_item, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoTokenCustomizationPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still holds the id that
    // failed; the check order sets which one is reported when several are absent, e.g. with both
    // rim and symbol missing, rim is tried first and named.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.player_1_preview;
      CircleImageView player1Preview = ViewBindings.findChildViewById(rootView, id);
      if (player1Preview == null) {
        break missingId;
      }

      id = R.id.player_2_preview;
      CircleImageView player2Preview = ViewBindings.findChildViewById(rootView, id);
      if (player2Preview == null) {
        break missingId;
      }

      id = R.id.player_3_preview;
      CircleImageView player3Preview = ViewBindings.findChildViewById(rootView, id);
      if (player3Preview == null) {
        break missingId;
      }

      id = R.id.player_4_preview;
      CircleImageView player4Preview = ViewBindings.findChildViewById(rootView, id);
      if (player4Preview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      Group previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_label;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.rim;
      ImageView rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.symbol;
      ImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.token_preview;
      ImageView tokenPreview = ViewBindings.findChildViewById(rootView, id);
      if (tokenPreview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise; it happens only after all ten children were found.
      return new LudoTokenCustomizationPreviewItemBinding((ConstraintLayout) rootView, description,
          player1Preview, player2Preview, player3Preview, player4Preview, previewContainer,
          previewLabel, rim, symbol, tokenPreview);
    }
    // Converts the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
