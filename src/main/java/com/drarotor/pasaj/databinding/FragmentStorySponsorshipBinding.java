/*
 * Holds typed references to every required view of the story sponsorship layout, so a fragment can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order, stops at the first one it cannot find and throws
 * with that id's resource name, so an instance only exists when every field is non-null. The
 * RelativeLayout root is stored twice, privately for getRoot and publicly as container, and the
 * toolbar progress child is wrapped in its own nested binding rather than held as a plain view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

public final class FragmentStorySponsorshipBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes in the same object that it also stores in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CoinsBalanceView coins;

  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  /**
   * Not found by an id search: bind casts the root view into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout currentViewsContainer;

  @NonNull
  public final ProgressBar currentViewsProgress;

  @NonNull
  public final TextView currentViewsText;

  @NonNull
  public final TextView currentViewsTitle;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout newViewsContainer;

  @NonNull
  public final TextView newViewsTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView sponsorshipDescriptionText;

  @NonNull
  public final ImageView sponsorshipHero;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * A nested binding, not a view; bind finds the included child with id toolbar_progress and wraps
   * it through HeaderProgressAndFailedLayoutBinding.bind, and this field holds the result.
   */
  @NonNull
  public final HeaderProgressAndFailedLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView viewsIcon;

  @NonNull
  public final AppCompatSeekBar viewsSeek;

  @NonNull
  public final TextView viewsText;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has
   * succeeded; it stores its arguments without further checks.
   */
  private FragmentStorySponsorshipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull CoinsBalanceView coins,
      @NonNull FrameLayout confirmContainer, @NonNull ImageView confirmIcon,
      @NonNull FrameLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull RelativeLayout container, @NonNull LinearLayout currentViewsContainer,
      @NonNull ProgressBar currentViewsProgress, @NonNull TextView currentViewsText,
      @NonNull TextView currentViewsTitle, @NonNull ImageView endIcon,
      @NonNull NestedScrollView mainContainer, @NonNull TextView message,
      @NonNull LinearLayout newViewsContainer, @NonNull TextView newViewsTitle,
      @NonNull ProgressBar progressBar, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull TextView sponsorshipDescriptionText, @NonNull ImageView sponsorshipHero,
      @NonNull ImageView startIcon, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressAndFailedLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull ImageView viewsIcon,
      @NonNull AppCompatSeekBar viewsSeek, @NonNull TextView viewsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coins = coins;
    this.confirmContainer = confirmContainer;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.container = container;
    this.currentViewsContainer = currentViewsContainer;
    this.currentViewsProgress = currentViewsProgress;
    this.currentViewsText = currentViewsText;
    this.currentViewsTitle = currentViewsTitle;
    this.endIcon = endIcon;
    this.mainContainer = mainContainer;
    this.message = message;
    this.newViewsContainer = newViewsContainer;
    this.newViewsTitle = newViewsTitle;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.sponsorshipDescriptionText = sponsorshipDescriptionText;
    this.sponsorshipHero = sponsorshipHero;
    this.startIcon = startIcon;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.viewsIcon = viewsIcon;
    this.viewsSeek = viewsSeek;
    this.viewsText = viewsText;
  }

  /**
   * Narrows ViewBinding's View return type to the RelativeLayout that is the layout's root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's own
   * layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentStorySponsorshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorySponsorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent here only supplies layout params
    // for the root, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_story_sponsorship, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree is validated the same way as one
    // handed to bind by a caller.
    return bind(root);
  }

  @NonNull
  public static FragmentStorySponsorshipBinding bind(@NonNull View rootView) {
    // Each step sets this before searching, so when a lookup fails and breaks out, it still names
    // the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it instead of reaching
    // the constructor call; only falling through every check returns an instance.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the result is cast to the declared type, so a view of another type with this id throws
      // ClassCastException.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coins;
      CoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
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

      // The root is the container itself, so it is cast rather than searched for; a root that is
      // not a RelativeLayout throws ClassCastException here instead of reporting a missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.current_views_container;
      LinearLayout currentViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsContainer == null) {
        break missingId;
      }

      id = R.id.current_views_progress;
      ProgressBar currentViewsProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsProgress == null) {
        break missingId;
      }

      id = R.id.current_views_text;
      TextView currentViewsText = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsText == null) {
        break missingId;
      }

      id = R.id.current_views_title;
      TextView currentViewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentViewsTitle == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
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

      id = R.id.new_views_container;
      LinearLayout newViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newViewsContainer == null) {
        break missingId;
      }

      id = R.id.new_views_title;
      TextView newViewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newViewsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sponsorship_description_text;
      TextView sponsorshipDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipDescriptionText == null) {
        break missingId;
      }

      id = R.id.sponsorship_hero;
      ImageView sponsorshipHero = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipHero == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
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

      id = R.id.toolbar_progress;
      // Fetched as a plain View because it is not used directly; the next step wraps it in its own
      // binding class.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressAndFailedLayoutBinding binding_toolbarProgress = HeaderProgressAndFailedLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.views_icon;
      ImageView viewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewsIcon == null) {
        break missingId;
      }

      id = R.id.views_seek;
      AppCompatSeekBar viewsSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewsSeek == null) {
        break missingId;
      }

      id = R.id.views_text;
      TextView viewsText = ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      // Reached only when all 27 id lookups returned non-null; the root is cast again here for the
      // private rootView field.
      return new FragmentStorySponsorshipBinding((RelativeLayout) rootView, backButton, coins,
          confirmContainer, confirmIcon, confirmLayout, confirmText, container,
          currentViewsContainer, currentViewsProgress, currentViewsText, currentViewsTitle,
          endIcon, mainContainer, message, newViewsContainer, newViewsTitle, progressBar,
          refreshLayout, sponsorshipDescriptionText, sponsorshipHero, startIcon, toolbar,
          toolbarBottomDivider, binding_toolbarProgress, toolbarTitle, viewsIcon, viewsSeek,
          viewsText);
    }
    // getResourceName turns the int id into its full name in the package:type/entry form; for
    // example, if message were the first view absent, id still holds R.id.message and the text
    // ends in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a partly bound instance; only the
    // first missing id is reported, even when later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
