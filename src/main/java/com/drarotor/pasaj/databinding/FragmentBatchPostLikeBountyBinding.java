/*
 * Holds a typed, named reference to each view that the fragment_batch_post_like_bounty layout
 * needs, so callers skip repeated id lookups. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, throwing NullPointerException with that id's resource name. Only
 * when every lookup succeeds does bind call the private constructor, so every instance holds
 * non-null references. The two toolbar progress headers are exposed as their own binding objects,
 * and container is the root itself, the same object getRoot returns.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

/**
 * All fields are final and set once by the constructor, so a binding is tied to one view tree for
 * its whole life; inflating again produces a new, unrelated instance.
 */
public final class FragmentBatchPostLikeBountyBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot(); bind casts the same object into
   * container, so both refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView boosterDescription;

  @NonNull
  public final View boosterLayout;

  @NonNull
  public final TextView boosterTitle;

  @NonNull
  public final ThemedSwitch boosterToggle;

  @NonNull
  public final TextView bountyDescription;

  @NonNull
  public final TextView bountyHint;

  @NonNull
  public final TextView bountyTitle;

  @NonNull
  public final CoinsBalanceView coins;

  @NonNull
  public final TextView coinsCount;

  /**
   * A ConstraintLayout Group holds no children of its own; it applies visibility and elevation to
   * the views it references by id, which is also why handlesContainer, sponsorshipEditHandles and
   * sponsorshipHandles share this type.
   */
  @NonNull
  public final Group confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final View confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Not looked up by id: bind casts the root view into this field, so container == getRoot() for
   * every instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final InteractiveClickingImageButton decreaseBountyButton;

  @NonNull
  public final InteractiveClickingImageButton decreaseUserCountButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Group handlesContainer;

  @NonNull
  public final InteractiveClickingImageButton increaseBountyButton;

  @NonNull
  public final InteractiveClickingImageButton increaseUserCountButton;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView postCountDescription;

  @NonNull
  public final AppCompatSeekBar postCountSeek;

  @NonNull
  public final AppCompatTextView postCountText;

  @NonNull
  public final AppCompatTextView postCountTitle;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView remainingUserCount;

  @NonNull
  public final Group sponsorshipEditHandles;

  @NonNull
  public final Group sponsorshipHandles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Included header, exposed as its own binding wrapping the found view rather than as a plain
   * View; toolbarProgress below is handled the same way.
   */
  @NonNull
  public final HeaderProgressFailedLayoutBinding toolbarFailedProgress;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final TextView userCountDescription;

  @NonNull
  public final TextView userCountHint;

  @NonNull
  public final ConstraintLayout userCountTexts;

  @NonNull
  public final TextView userCountTitle;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null.
   */
  private FragmentBatchPostLikeBountyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView boosterDescription,
      @NonNull View boosterLayout, @NonNull TextView boosterTitle,
      @NonNull ThemedSwitch boosterToggle, @NonNull TextView bountyDescription,
      @NonNull TextView bountyHint, @NonNull TextView bountyTitle, @NonNull CoinsBalanceView coins,
      @NonNull TextView coinsCount, @NonNull Group confirmContainer,
      @NonNull ImageView confirmIcon, @NonNull View confirmLayout, @NonNull TextView confirmText,
      @NonNull ConstraintLayout container,
      @NonNull InteractiveClickingImageButton decreaseBountyButton,
      @NonNull InteractiveClickingImageButton decreaseUserCountButton,
      @NonNull TextView description, @NonNull Group handlesContainer,
      @NonNull InteractiveClickingImageButton increaseBountyButton,
      @NonNull InteractiveClickingImageButton increaseUserCountButton,
      @NonNull NestedScrollView mainContainer, @NonNull TextView message,
      @NonNull TextView postCountDescription, @NonNull AppCompatSeekBar postCountSeek,
      @NonNull AppCompatTextView postCountText, @NonNull AppCompatTextView postCountTitle,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull TextView remainingUserCount,
      @NonNull Group sponsorshipEditHandles, @NonNull Group sponsorshipHandles,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressFailedLayoutBinding toolbarFailedProgress,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle,
      @NonNull TextView userCount, @NonNull TextView userCountDescription,
      @NonNull TextView userCountHint, @NonNull ConstraintLayout userCountTexts,
      @NonNull TextView userCountTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.boosterDescription = boosterDescription;
    this.boosterLayout = boosterLayout;
    this.boosterTitle = boosterTitle;
    this.boosterToggle = boosterToggle;
    this.bountyDescription = bountyDescription;
    this.bountyHint = bountyHint;
    this.bountyTitle = bountyTitle;
    this.coins = coins;
    this.coinsCount = coinsCount;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.container = container;
    this.decreaseBountyButton = decreaseBountyButton;
    this.decreaseUserCountButton = decreaseUserCountButton;
    this.description = description;
    this.handlesContainer = handlesContainer;
    this.increaseBountyButton = increaseBountyButton;
    this.increaseUserCountButton = increaseUserCountButton;
    this.mainContainer = mainContainer;
    this.message = message;
    this.postCountDescription = postCountDescription;
    this.postCountSeek = postCountSeek;
    this.postCountText = postCountText;
    this.postCountTitle = postCountTitle;
    this.refreshLayout = refreshLayout;
    this.remainingUserCount = remainingUserCount;
    this.sponsorshipEditHandles = sponsorshipEditHandles;
    this.sponsorshipHandles = sponsorshipHandles;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarFailedProgress = toolbarFailedProgress;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.userCount = userCount;
    this.userCountDescription = userCountDescription;
    this.userCountHint = userCountHint;
    this.userCountTexts = userCountTexts;
    this.userCountTitle = userCountTitle;
  }

  /**
   * Returns the same ConstraintLayout as the container field, typed narrower than View as the
   * ViewBinding contract allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams from a parent, so layout_* attributes
   * on the layout's root element have no parent to resolve against until the caller attaches the
   * root somewhere.
   */
  @NonNull
  public static FragmentBatchPostLikeBountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch dereferences
   * it.
   */
  @NonNull
  public static FragmentBatchPostLikeBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; a non-null parent is still passed so the root gets LayoutParams generated by that
    // parent.
    View root = inflater.inflate(R.layout.fragment_batch_post_like_bounty, parent, false);
    // Attaching happens by hand after inflation, so bind below always receives the layout root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces from here as a NullPointerException, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, as long as the root is a
   * ConstraintLayout and every required id is present beneath it.
   */
  @NonNull
  public static FragmentBatchPostLikeBountyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // break carries the current id out of this block; normal completion returns from inside it, so
    // the code after the block runs only for a missing view.
    missingId: {
      // The order of these lookups decides which id is reported: with both booster_title and coins
      // absent, the loop breaks at booster_title and only that id appears in the exception.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.booster_description;
      TextView boosterDescription = ViewBindings.findChildViewById(rootView, id);
      if (boosterDescription == null) {
        break missingId;
      }

      id = R.id.booster_layout;
      View boosterLayout = ViewBindings.findChildViewById(rootView, id);
      if (boosterLayout == null) {
        break missingId;
      }

      id = R.id.booster_title;
      TextView boosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (boosterTitle == null) {
        break missingId;
      }

      id = R.id.booster_toggle;
      ThemedSwitch boosterToggle = ViewBindings.findChildViewById(rootView, id);
      if (boosterToggle == null) {
        break missingId;
      }

      id = R.id.bounty_description;
      TextView bountyDescription = ViewBindings.findChildViewById(rootView, id);
      if (bountyDescription == null) {
        break missingId;
      }

      id = R.id.bounty_hint;
      TextView bountyHint = ViewBindings.findChildViewById(rootView, id);
      if (bountyHint == null) {
        break missingId;
      }

      id = R.id.bounty_title;
      TextView bountyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bountyTitle == null) {
        break missingId;
      }

      id = R.id.coins;
      CoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      Group confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      View confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here only if all earlier views were found; if, say, confirm_text is
      // missing, the NullPointerException wins.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.decrease_bounty_button;
      InteractiveClickingImageButton decreaseBountyButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseBountyButton == null) {
        break missingId;
      }

      id = R.id.decrease_user_count_button;
      InteractiveClickingImageButton decreaseUserCountButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseUserCountButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.handles_container;
      Group handlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlesContainer == null) {
        break missingId;
      }

      id = R.id.increase_bounty_button;
      InteractiveClickingImageButton increaseBountyButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseBountyButton == null) {
        break missingId;
      }

      id = R.id.increase_user_count_button;
      InteractiveClickingImageButton increaseUserCountButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseUserCountButton == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.post_count_description;
      TextView postCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (postCountDescription == null) {
        break missingId;
      }

      id = R.id.post_count_seek;
      AppCompatSeekBar postCountSeek = ViewBindings.findChildViewById(rootView, id);
      if (postCountSeek == null) {
        break missingId;
      }

      id = R.id.post_count_text;
      AppCompatTextView postCountText = ViewBindings.findChildViewById(rootView, id);
      if (postCountText == null) {
        break missingId;
      }

      id = R.id.post_count_title;
      AppCompatTextView postCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (postCountTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remaining_user_count;
      TextView remainingUserCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingUserCount == null) {
        break missingId;
      }

      id = R.id.sponsorship_edit_handles;
      Group sponsorshipEditHandles = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipEditHandles == null) {
        break missingId;
      }

      id = R.id.sponsorship_handles;
      Group sponsorshipHandles = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipHandles == null) {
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

      // The included header is located as a plain View, then wrapped immediately by its own
      // binding's bind before the next lookup runs.
      id = R.id.toolbar_failed_progress;
      View toolbarFailedProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFailedProgress == null) {
        break missingId;
      }
      HeaderProgressFailedLayoutBinding binding_toolbarFailedProgress = HeaderProgressFailedLayoutBinding.bind(toolbarFailedProgress);

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.user_count_description;
      TextView userCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (userCountDescription == null) {
        break missingId;
      }

      id = R.id.user_count_hint;
      TextView userCountHint = ViewBindings.findChildViewById(rootView, id);
      if (userCountHint == null) {
        break missingId;
      }

      id = R.id.user_count_texts;
      ConstraintLayout userCountTexts = ViewBindings.findChildViewById(rootView, id);
      if (userCountTexts == null) {
        break missingId;
      }

      id = R.id.user_count_title;
      TextView userCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCountTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument passed here is non-null.
      return new FragmentBatchPostLikeBountyBinding((ConstraintLayout) rootView, backButton,
          boosterDescription, boosterLayout, boosterTitle, boosterToggle, bountyDescription,
          bountyHint, bountyTitle, coins, coinsCount, confirmContainer, confirmIcon, confirmLayout,
          confirmText, container, decreaseBountyButton, decreaseUserCountButton, description,
          handlesContainer, increaseBountyButton, increaseUserCountButton, mainContainer, message,
          postCountDescription, postCountSeek, postCountText, postCountTitle, refreshLayout,
          remainingUserCount, sponsorshipEditHandles, sponsorshipHandles, toolbar,
          toolbarBottomDivider, binding_toolbarFailedProgress, binding_toolbarProgress, toolbarTitle,
          userCount, userCountDescription, userCountHint, userCountTexts, userCountTitle);
    }
    // getResourceName gives the "package:type/entry" form, so a missing booster_toggle is reported
    // as com.drarotor.pasaj:id/booster_toggle rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
