/*
 * Holds typed references to the views of the group-invitation-link layout, whose root is a
 * RelativeLayout. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required id under the root in a fixed order. At the first id that yields null it stops and
 * throws with that id's resource name, so a binding that is returned has every field set. The
 * object keeps no other state and only exposes the views found at bind time.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class FragmentGroupInvitationLinkBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is typed RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so no missing-view error can come from it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout copyToClipboardContainer;

  @NonNull
  public final ImageView copyToClipboardIcon;

  @NonNull
  public final TextView copyToClipboardTitle;

  @NonNull
  public final TextView invitationDescriptionText;

  @NonNull
  public final ImageView invitationHero;

  @NonNull
  public final AppCompatTextView invitationText;

  @NonNull
  public final LinearLayout invokeContainer;

  @NonNull
  public final ImageView invokeIcon;

  @NonNull
  public final TextView invokeTitle;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final LinearLayout revokeContainer;

  @NonNull
  public final ImageView revokeIcon;

  @NonNull
  public final TextView revokeTitle;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes the views in field order and stores them unchecked, because bind has already rejected
   * every null before calling this.
   */
  private FragmentGroupInvitationLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout buttonsContainer,
      @NonNull RelativeLayout container, @NonNull LinearLayout copyToClipboardContainer,
      @NonNull ImageView copyToClipboardIcon, @NonNull TextView copyToClipboardTitle,
      @NonNull TextView invitationDescriptionText, @NonNull ImageView invitationHero,
      @NonNull AppCompatTextView invitationText, @NonNull LinearLayout invokeContainer,
      @NonNull ImageView invokeIcon, @NonNull TextView invokeTitle,
      @NonNull NestedScrollView mainContainer, @NonNull LinearLayout revokeContainer,
      @NonNull ImageView revokeIcon, @NonNull TextView revokeTitle,
      @NonNull LinearLayout shareContainer, @NonNull ImageView shareIcon,
      @NonNull TextView shareTitle, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonsContainer = buttonsContainer;
    this.container = container;
    this.copyToClipboardContainer = copyToClipboardContainer;
    this.copyToClipboardIcon = copyToClipboardIcon;
    this.copyToClipboardTitle = copyToClipboardTitle;
    this.invitationDescriptionText = invitationDescriptionText;
    this.invitationHero = invitationHero;
    this.invitationText = invitationText;
    this.invokeContainer = invokeContainer;
    this.invokeIcon = invokeIcon;
    this.invokeTitle = invokeTitle;
    this.mainContainer = mainContainer;
    this.revokeContainer = revokeContainer;
    this.revokeIcon = revokeIcon;
    this.revokeTitle = revokeTitle;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is also the container field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The layout's root therefore gets no layout
   * parameters from a parent, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentGroupInvitationLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInvitationLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it. bind therefore always receives the layout's own root, because
    // attaching with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_group_invitation_link, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the required views under an existing root. rootView must be a RelativeLayout. The cast
   * happens only after the back_button and buttons_container lookups, so if either of those is
   * missing, that is reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentGroupInvitationLinkBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below. Only a full pass
    // reaches the return, so a partial binding is never built.
    missingId: {
      // Example: if back_button and buttons_container are found but copy_to_clipboard_container is
      // not, control leaves the block with id equal to R.id.copy_to_clipboard_container. That id
      // is the one named in the message.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The root is taken as container by a plain cast. A root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.copy_to_clipboard_container;
      LinearLayout copyToClipboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardContainer == null) {
        break missingId;
      }

      id = R.id.copy_to_clipboard_icon;
      ImageView copyToClipboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardIcon == null) {
        break missingId;
      }

      id = R.id.copy_to_clipboard_title;
      TextView copyToClipboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardTitle == null) {
        break missingId;
      }

      id = R.id.invitation_description_text;
      TextView invitationDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (invitationDescriptionText == null) {
        break missingId;
      }

      id = R.id.invitation_hero;
      ImageView invitationHero = ViewBindings.findChildViewById(rootView, id);
      if (invitationHero == null) {
        break missingId;
      }

      id = R.id.invitation_text;
      AppCompatTextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      id = R.id.invoke_container;
      LinearLayout invokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (invokeContainer == null) {
        break missingId;
      }

      id = R.id.invoke_icon;
      ImageView invokeIcon = ViewBindings.findChildViewById(rootView, id);
      if (invokeIcon == null) {
        break missingId;
      }

      id = R.id.invoke_title;
      TextView invokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (invokeTitle == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.revoke_container;
      LinearLayout revokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (revokeContainer == null) {
        break missingId;
      }

      id = R.id.revoke_icon;
      ImageView revokeIcon = ViewBindings.findChildViewById(rootView, id);
      if (revokeIcon == null) {
        break missingId;
      }

      id = R.id.revoke_title;
      TextView revokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (revokeTitle == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById casts its result to the declared type. A view with this id that is not
      // an AppCompat Toolbar therefore fails with ClassCastException rather than a null check.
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

      // The root is cast again for the private rootView field, so rootView and container hold the
      // same object.
      return new FragmentGroupInvitationLinkBinding((RelativeLayout) rootView, backButton,
          buttonsContainer, container, copyToClipboardContainer, copyToClipboardIcon,
          copyToClipboardTitle, invitationDescriptionText, invitationHero, invitationText,
          invokeContainer, invokeIcon, invokeTitle, mainContainer, revokeContainer, revokeIcon,
          revokeTitle, shareContainer, shareIcon, shareTitle, toolbar, toolbarBottomDivider,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, such as one ending in id/toolbar when the toolbar lookup failed, so the
    // message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result. A layout that lacks any
    // required id fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
