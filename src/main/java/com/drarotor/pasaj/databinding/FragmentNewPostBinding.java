/*
 * Holds references to the required views of the fragment_new_post layout, so callers can reach
 * them without looking each one up again. Callers get an instance from inflate, which builds the
 * view tree from that layout and passes it to bind, or from bind called directly on a tree they
 * already have. bind looks up each view ID under the root in a fixed order and builds the object
 * only when every lookup succeeds. Otherwise it throws, naming the first ID it could not find. All
 * fields are final and set once by the private constructor, so a bound instance never changes.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.ResizingImageView;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;
import com.drarotor.pasaj.view.text.edit.ThemedAutoCompleteTextView;

public final class FragmentNewPostBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to RelativeLayout; it is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final ImageButton cancelSponsor;

  @NonNull
  public final ThemedAutoCompleteTextView captionEditText;

  @NonNull
  public final ThemedSwitch commentsSwitch;

  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ThemedSwitch downloadSwitch;

  @NonNull
  public final ResizingImageView image;

  @NonNull
  public final NestedScrollView nestedContainer;

  @NonNull
  public final FrameLayout sponsorContainer;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsorText;

  @NonNull
  public final LinearLayout toggleCommentsContainer;

  @NonNull
  public final LinearLayout toggleDownloadContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor does no checks of its own and just stores each reference.
   */
  private FragmentNewPostBinding(@NonNull RelativeLayout rootView, @NonNull View anchorView,
      @NonNull ImageButton cancelSponsor, @NonNull ThemedAutoCompleteTextView captionEditText,
      @NonNull ThemedSwitch commentsSwitch, @NonNull FrameLayout confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull FrameLayout confirmLayout,
      @NonNull TextView confirmText, @NonNull ThemedSwitch downloadSwitch,
      @NonNull ResizingImageView image, @NonNull NestedScrollView nestedContainer,
      @NonNull FrameLayout sponsorContainer, @NonNull LinearLayout sponsorLayout,
      @NonNull TextView sponsorText, @NonNull LinearLayout toggleCommentsContainer,
      @NonNull LinearLayout toggleDownloadContainer, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle, @NonNull View view) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.cancelSponsor = cancelSponsor;
    this.captionEditText = captionEditText;
    this.commentsSwitch = commentsSwitch;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.downloadSwitch = downloadSwitch;
    this.image = image;
    this.nestedContainer = nestedContainer;
    this.sponsorContainer = sponsorContainer;
    this.sponsorLayout = sponsorLayout;
    this.sponsorText = sponsorText;
    this.toggleCommentsContainer = toggleCommentsContainer;
    this.toggleDownloadContainer = toggleDownloadContainer;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the new root
    // itself rather than the parent; passing parent still lets the root's layout_* attributes
    // become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.fragment_new_post, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentNewPostBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Every null result breaks out of this block, skipping the return and falling through to the
    // throw below; only a run in which all twenty lookups succeed reaches the constructor.
    missingId: {
      id = R.id.anchor_view;
      // findChildViewById searches the views below rootView, so an ID carried by rootView itself
      // would not match here.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if anchor_view is found but cancel_sponsor is not, id
      // is left at R.id.cancel_sponsor and no later view is checked or reported.
      id = R.id.cancel_sponsor;
      // The lookup result is cast to the declared type on assignment, so a view that has this ID
      // but another class causes a ClassCastException rather than the missing-view error.
      ImageButton cancelSponsor = ViewBindings.findChildViewById(rootView, id);
      if (cancelSponsor == null) {
        break missingId;
      }

      id = R.id.caption_edit_text;
      ThemedAutoCompleteTextView captionEditText = ViewBindings.findChildViewById(rootView, id);
      if (captionEditText == null) {
        break missingId;
      }

      id = R.id.comments_switch;
      ThemedSwitch commentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentsSwitch == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      FrameLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.download_switch;
      ThemedSwitch downloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSwitch == null) {
        break missingId;
      }

      id = R.id.image;
      ResizingImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nested_container;
      NestedScrollView nestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_container;
      FrameLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_layout;
      LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_text;
      TextView sponsorText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorText == null) {
        break missingId;
      }

      id = R.id.toggle_comments_container;
      LinearLayout toggleCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleCommentsContainer == null) {
        break missingId;
      }

      id = R.id.toggle_download_container;
      LinearLayout toggleDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleDownloadContainer == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // RelativeLayout passes all lookups and then fails with a ClassCastException.
      return new FragmentNewPostBinding((RelativeLayout) rootView, anchorView, cancelSponsor,
          captionEditText, commentsSwitch, confirmContainer, confirmIcon, confirmLayout,
          confirmText, downloadSwitch, image, nestedContainer, sponsorContainer, sponsorLayout,
          sponsorText, toggleCommentsContainer, toggleDownloadContainer, toolbar,
          toolbarBottomDivider, toolbarTitle, view);
    }
    // Turns the numeric ID into a readable name of the form package:id/entry, for example
    // com.drarotor.pasaj:id/anchor_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, so the failure points at the exact view missing from
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
