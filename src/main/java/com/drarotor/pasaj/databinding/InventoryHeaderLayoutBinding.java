/*
 * Holds typed references to the views of the inventory header layout, so callers can reach them
 * without looking up ids themselves. bind looks up the required ids in a fixed order and turns two
 * included sub-layouts into their own binding objects. It then hands everything to the private
 * constructor, so a binding exists only when every lookup succeeded. inflate adds the layout's
 * views straight into a parent the caller supplies and then binds that parent, which makes the
 * parent the binding's root. All fields are final and set once, and lookups happen only at bind
 * time.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * Every public field is non-null once an instance exists, because bind throws before constructing
 * if any lookup fails. To add a view, add a field, a constructor parameter and assignment, and a
 * lookup step in bind. Then add the matching argument in the same position of the constructor
 * call.
 */
public final class InventoryHeaderLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind. When the binding is built through inflate, it is the caller's
   * parent, not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SingleTouchRecyclerView achievements;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CircleImageView avatarInvasions;

  @NonNull
  public final CircularProgressBar avatarProgress;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final View bgLayout;

  @NonNull
  public final ClippingLinkableTextView bio;

  @NonNull
  public final RoundedCornersImageView castleContainer;

  @NonNull
  public final Group castleGroup;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final Guideline coverBottomGuide;

  @NonNull
  public final View coverOverlay;

  /**
   * Holds a nested binding for the included daily-league container rather than a plain view. The
   * views inside that container are reached through the nested binding's own fields.
   */
  @NonNull
  public final UserDailyLeagueBinding dailyLeagueContainer;

  @NonNull
  public final TextView followers;

  @NonNull
  public final TextView followersLabel;

  @NonNull
  public final View followersView;

  @NonNull
  public final TextView followings;

  @NonNull
  public final TextView followingsLabel;

  @NonNull
  public final View followingsView;

  @NonNull
  public final MaterialButton globalRank;

  @NonNull
  public final LinearLayout hLayout;

  @NonNull
  public final View helper;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final Barrier imgBarier;

  @NonNull
  public final ImageView imgCastleDetails;

  @NonNull
  public final MaterialButton invasionsCount;

  @NonNull
  public final HorizontalScrollView items;

  @NonNull
  public final TextView level;

  @NonNull
  public final View levelBottom;

  @NonNull
  public final Layer levelContainer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noPremium;

  @NonNull
  public final TextView posts;

  @NonNull
  public final Layer postsContainer;

  @NonNull
  public final TextView postsLabel;

  @NonNull
  public final LinearLayout premium;

  /**
   * Holds a nested binding for the included progress layout rather than the container view itself.
   */
  @NonNull
  public final HeaderProgressAndFailedCardLayoutBinding progressLayout;

  @NonNull
  public final View startMargin;

  @NonNull
  public final TextView tvCastleDetails;

  @NonNull
  public final TextView tvCastleSubtitle;

  @NonNull
  public final TextView tvCastleTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The constructor stores the references without validating them again.
   */
  private InventoryHeaderLayoutBinding(@NonNull View rootView,
      @NonNull SingleTouchRecyclerView achievements, @NonNull CircleImageView avatar,
      @NonNull CircleImageView avatarInvasions, @NonNull CircularProgressBar avatarProgress,
      @NonNull ImageView avatarRing, @NonNull View bgLayout, @NonNull ClippingLinkableTextView bio,
      @NonNull RoundedCornersImageView castleContainer, @NonNull Group castleGroup,
      @NonNull ImageView cover, @NonNull Guideline coverBottomGuide, @NonNull View coverOverlay,
      @NonNull UserDailyLeagueBinding dailyLeagueContainer, @NonNull TextView followers,
      @NonNull TextView followersLabel, @NonNull View followersView, @NonNull TextView followings,
      @NonNull TextView followingsLabel, @NonNull View followingsView,
      @NonNull MaterialButton globalRank, @NonNull LinearLayout hLayout, @NonNull View helper,
      @NonNull ImageView imageDecoration, @NonNull Barrier imgBarier,
      @NonNull ImageView imgCastleDetails, @NonNull MaterialButton invasionsCount,
      @NonNull HorizontalScrollView items, @NonNull TextView level, @NonNull View levelBottom,
      @NonNull Layer levelContainer, @NonNull View line, @NonNull TextView name,
      @NonNull LinearLayout noPremium, @NonNull TextView posts, @NonNull Layer postsContainer,
      @NonNull TextView postsLabel, @NonNull LinearLayout premium,
      @NonNull HeaderProgressAndFailedCardLayoutBinding progressLayout, @NonNull View startMargin,
      @NonNull TextView tvCastleDetails, @NonNull TextView tvCastleSubtitle,
      @NonNull TextView tvCastleTitle) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.avatar = avatar;
    this.avatarInvasions = avatarInvasions;
    this.avatarProgress = avatarProgress;
    this.avatarRing = avatarRing;
    this.bgLayout = bgLayout;
    this.bio = bio;
    this.castleContainer = castleContainer;
    this.castleGroup = castleGroup;
    this.cover = cover;
    this.coverBottomGuide = coverBottomGuide;
    this.coverOverlay = coverOverlay;
    this.dailyLeagueContainer = dailyLeagueContainer;
    this.followers = followers;
    this.followersLabel = followersLabel;
    this.followersView = followersView;
    this.followings = followings;
    this.followingsLabel = followingsLabel;
    this.followingsView = followingsView;
    this.globalRank = globalRank;
    this.hLayout = hLayout;
    this.helper = helper;
    this.imageDecoration = imageDecoration;
    this.imgBarier = imgBarier;
    this.imgCastleDetails = imgCastleDetails;
    this.invasionsCount = invasionsCount;
    this.items = items;
    this.level = level;
    this.levelBottom = levelBottom;
    this.levelContainer = levelContainer;
    this.line = line;
    this.name = name;
    this.noPremium = noPremium;
    this.posts = posts;
    this.postsContainer = postsContainer;
    this.postsLabel = postsLabel;
    this.premium = premium;
    this.progressLayout = progressLayout;
    this.startMargin = startMargin;
    this.tvCastleDetails = tvCastleDetails;
    this.tvCastleSubtitle = tvCastleSubtitle;
    this.tvCastleTitle = tvCastleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given. For bindings built by inflate, this is the parent passed
    // in.
    return rootView;
  }

  @NonNull
  public static InventoryHeaderLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the id that failed, and
    // the error message after the labeled block relies on that.
    int id;
    // The labeled block acts as a single failure exit. Each null lookup breaks out, skipping the
    // return and falling through to the throw, so no later id is checked once one is missing.
    missingId: {
      id = R.id.achievements;
      // findChildViewById searches below rootView and casts the result to the declared type. A
      // view with this id but a different class therefore fails here with ClassCastException
      // rather than producing null.
      SingleTouchRecyclerView achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      // Example: if achievements is found but no avatar exists, the break leaves id equal to
      // R.id.avatar. The thrown message then ends with that id's resource name, in
      // package:id/avatar form.
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_invasions;
      CircleImageView avatarInvasions = ViewBindings.findChildViewById(rootView, id);
      if (avatarInvasions == null) {
        break missingId;
      }

      id = R.id.avatar_progress;
      CircularProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bio;
      ClippingLinkableTextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.castle_container;
      RoundedCornersImageView castleContainer = ViewBindings.findChildViewById(rootView, id);
      if (castleContainer == null) {
        break missingId;
      }

      id = R.id.castle_group;
      Group castleGroup = ViewBindings.findChildViewById(rootView, id);
      if (castleGroup == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bottom_guide;
      Guideline coverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGuide == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.daily_league_container;
      // The container is looked up as a plain View first. If it is missing, this layout's own
      // missing-view message is produced before the nested bind runs.
      View dailyLeagueContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged. In that case
      // the lookups from followers onward are skipped.
      UserDailyLeagueBinding binding_dailyLeagueContainer = UserDailyLeagueBinding.bind(dailyLeagueContainer);

      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followers_label;
      TextView followersLabel = ViewBindings.findChildViewById(rootView, id);
      if (followersLabel == null) {
        break missingId;
      }

      id = R.id.followers_view;
      View followersView = ViewBindings.findChildViewById(rootView, id);
      if (followersView == null) {
        break missingId;
      }

      id = R.id.followings;
      TextView followings = ViewBindings.findChildViewById(rootView, id);
      if (followings == null) {
        break missingId;
      }

      id = R.id.followings_label;
      TextView followingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (followingsLabel == null) {
        break missingId;
      }

      id = R.id.followings_view;
      View followingsView = ViewBindings.findChildViewById(rootView, id);
      if (followingsView == null) {
        break missingId;
      }

      id = R.id.global_rank;
      MaterialButton globalRank = ViewBindings.findChildViewById(rootView, id);
      if (globalRank == null) {
        break missingId;
      }

      id = R.id.h_layout;
      LinearLayout hLayout = ViewBindings.findChildViewById(rootView, id);
      if (hLayout == null) {
        break missingId;
      }

      id = R.id.helper;
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.img_barier;
      Barrier imgBarier = ViewBindings.findChildViewById(rootView, id);
      if (imgBarier == null) {
        break missingId;
      }

      id = R.id.img_castle_details;
      ImageView imgCastleDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgCastleDetails == null) {
        break missingId;
      }

      id = R.id.invasions_count;
      MaterialButton invasionsCount = ViewBindings.findChildViewById(rootView, id);
      if (invasionsCount == null) {
        break missingId;
      }

      id = R.id.items;
      HorizontalScrollView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_bottom;
      View levelBottom = ViewBindings.findChildViewById(rootView, id);
      if (levelBottom == null) {
        break missingId;
      }

      id = R.id.level_container;
      Layer levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_premium;
      LinearLayout noPremium = ViewBindings.findChildViewById(rootView, id);
      if (noPremium == null) {
        break missingId;
      }

      id = R.id.posts;
      TextView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.posts_container;
      Layer postsContainer = ViewBindings.findChildViewById(rootView, id);
      if (postsContainer == null) {
        break missingId;
      }

      id = R.id.posts_label;
      TextView postsLabel = ViewBindings.findChildViewById(rootView, id);
      if (postsLabel == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // This is looked up as a plain View for the same reason as the daily-league container: a
      // missing container is reported by this layout's own message.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // An exception thrown by this nested bind also escapes directly, so start_margin and the
      // castle text views are not checked.
      HeaderProgressAndFailedCardLayoutBinding binding_progressLayout = HeaderProgressAndFailedCardLayoutBinding.bind(progressLayout);

      id = R.id.start_margin;
      View startMargin = ViewBindings.findChildViewById(rootView, id);
      if (startMargin == null) {
        break missingId;
      }

      id = R.id.tv_castle_details;
      TextView tvCastleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleDetails == null) {
        break missingId;
      }

      id = R.id.tv_castle_subtitle;
      TextView tvCastleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_castle_title;
      TextView tvCastleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleTitle == null) {
        break missingId;
      }

      // Arguments follow the field order. The two included containers are passed as their nested
      // bindings, not as the views found by the lookups.
      return new InventoryHeaderLayoutBinding(rootView, achievements, avatar, avatarInvasions,
          avatarProgress, avatarRing, bgLayout, bio, castleContainer, castleGroup, cover,
          coverBottomGuide, coverOverlay, binding_dailyLeagueContainer, followers, followersLabel,
          followersView, followings, followingsLabel, followingsView, globalRank, hLayout, helper,
          imageDecoration, imgBarier, imgCastleDetails, invasionsCount, items, level, levelBottom,
          levelContainer, line, name, noPremium, posts, postsContainer, postsLabel, premium,
          binding_progressLayout, startMargin, tvCastleDetails, tvCastleSubtitle, tvCastleTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name, and it throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. Callers
    // that want to handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InventoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This explicit check gives a null parent
    // a failure labeled "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it and
    // returns the parent. That is why no view from this call is kept.
    inflater.inflate(R.layout.inventory_header_layout, parent);
    // Because the parent is bound, every lookup searches all of the parent's descendants. That
    // includes any children the parent already held before this call.
    return bind(parent);
  }
}
