/*
 * Binds the user_profile_header_layout layout to typed fields, two of which are nested bindings
 * rather than views. inflate always adds the layout's content to the caller's parent and then
 * binds against that parent, so the binding's root is the caller's container, not a view created
 * here. bind resolves each id in a fixed order under the root view and wraps the two nested
 * containers in their own bindings. It returns one object only if every lookup succeeds; otherwise
 * it throws, naming the first id not found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class UserProfileHeaderLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. Through inflate this is the caller's parent, so
   * getRoot hands back that container with everything else it may contain.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SingleTouchRecyclerView achievements;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CircleImageView avatarInvasions;

  /**
   * The CircularProgressBar comes from an external library and is found and cast like any other
   * view.
   */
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

  /**
   * This is a ConstraintLayout Group: visibility and elevation set on it are applied to every view
   * it references, so the referenced views change together.
   */
  @NonNull
  public final Group castleGroup;

  @NonNull
  public final ImageView cover;

  /**
   * A Guideline is a positioning helper that is never drawn. It still extends View, which is why
   * findChildViewById can return it.
   */
  @NonNull
  public final Guideline coverBottomGuide;

  @NonNull
  public final View coverOverlay;

  /**
   * This field is a nested binding, not a view. It is built by passing the view found under
   * daily_league_container to UserDailyLeagueBinding.bind.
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

  /**
   * A Barrier takes its position from the views it references, and other views can be constrained
   * to it.
   */
  @NonNull
  public final Barrier imgBarier;

  @NonNull
  public final ImageView imgCastleDetails;

  @NonNull
  public final MaterialButton invasionsCount;

  /**
   * A HorizontalScrollView scrolls a single direct child horizontally.
   */
  @NonNull
  public final HorizontalScrollView items;

  @NonNull
  public final TextView level;

  @NonNull
  public final View levelBottom;

  /**
   * A Layer references other views and can rotate, scale, translate or give a background to them
   * as one unit.
   */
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
   * A LottieAnimationView plays Lottie animation files.
   */
  @NonNull
  public final LottieAnimationView profileAnimation;

  /**
   * Like dailyLeagueContainer, this is a nested binding. It is built from the view found under
   * progress_layout.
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
   * The constructor is private, so bind is the only creator. Every field is therefore set from a
   * lookup that returned non-null.
   */
  private UserProfileHeaderLayoutBinding(@NonNull View rootView,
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
      @NonNull LottieAnimationView profileAnimation,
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
    this.profileAnimation = profileAnimation;
    this.progressLayout = progressLayout;
    this.startMargin = startMargin;
    this.tvCastleDetails = tvCastleDetails;
    this.tvCastleSubtitle = tvCastleSubtitle;
    this.tvCastleTitle = tvCastleTitle;
  }

  /**
   * The return type is plain View because the root is whatever container the caller supplied or
   * passed to bind. Nothing constrains its class.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check enforces the @NonNull contract at run time because the layout can only be inflated
    // into a container. No overload here accepts a null parent or an attach flag.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent immediately. The views are
    // therefore already inside parent before bind searches it.
    inflater.inflate(R.layout.user_profile_header_layout, parent);
    // Binding against parent means lookups search all of parent's children, including any it held
    // before. For each id, the first child subtree in child order that contains it wins.
    return bind(parent);
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it tried.
    // Reaching the return inside means all lookups succeeded.
    missingId: {
      id = R.id.achievements;
      // If rootView is not a ViewGroup, every lookup returns null, so the first one fails and
      // achievements is the id reported.
      SingleTouchRecyclerView achievements = (SingleTouchRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_invasions;
      CircleImageView avatarInvasions = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarInvasions == null) {
        break missingId;
      }

      id = R.id.avatar_progress;
      CircularProgressBar avatarProgress = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      // Entries typed as plain View need no cast, so only their presence is checked. Typed entries
      // also throw ClassCastException when their id belongs to a view of another class.
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bio;
      ClippingLinkableTextView bio = (ClippingLinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.castle_container;
      RoundedCornersImageView castleContainer = (RoundedCornersImageView) ViewBindings.findChildViewById(rootView, id);
      if (castleContainer == null) {
        break missingId;
      }

      id = R.id.castle_group;
      Group castleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (castleGroup == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bottom_guide;
      Guideline coverBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGuide == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.daily_league_container;
      // This container is kept only as a View because it is consumed by the nested bind below
      // instead of being stored.
      View dailyLeagueContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are checked. An exception from UserDailyLeagueBinding.bind therefore propagates ahead of
      // any later missing-id report.
      UserDailyLeagueBinding binding_dailyLeagueContainer = UserDailyLeagueBinding.bind(dailyLeagueContainer);

      id = R.id.followers;
      TextView followers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followers_label;
      TextView followersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followersLabel == null) {
        break missingId;
      }

      id = R.id.followers_view;
      View followersView = ViewBindings.findChildViewById(rootView, id);
      if (followersView == null) {
        break missingId;
      }

      id = R.id.followings;
      TextView followings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followings == null) {
        break missingId;
      }

      id = R.id.followings_label;
      TextView followingsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followingsLabel == null) {
        break missingId;
      }

      id = R.id.followings_view;
      View followingsView = ViewBindings.findChildViewById(rootView, id);
      if (followingsView == null) {
        break missingId;
      }

      id = R.id.global_rank;
      MaterialButton globalRank = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (globalRank == null) {
        break missingId;
      }

      id = R.id.h_layout;
      LinearLayout hLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hLayout == null) {
        break missingId;
      }

      id = R.id.helper;
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.img_barier;
      // The cast to Barrier works because ConstraintLayout helpers are views in the hierarchy.
      Barrier imgBarier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (imgBarier == null) {
        break missingId;
      }

      id = R.id.img_castle_details;
      ImageView imgCastleDetails = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCastleDetails == null) {
        break missingId;
      }

      id = R.id.invasions_count;
      MaterialButton invasionsCount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (invasionsCount == null) {
        break missingId;
      }

      id = R.id.items;
      HorizontalScrollView items = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_bottom;
      View levelBottom = ViewBindings.findChildViewById(rootView, id);
      if (levelBottom == null) {
        break missingId;
      }

      id = R.id.level_container;
      // Layer, like Group and Barrier, is a ConstraintLayout helper that still lives in the view
      // tree, so it is looked up by id like any view.
      Layer levelContainer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_premium;
      LinearLayout noPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremium == null) {
        break missingId;
      }

      id = R.id.posts;
      TextView posts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.posts_container;
      Layer postsContainer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (postsContainer == null) {
        break missingId;
      }

      id = R.id.posts_label;
      TextView postsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postsLabel == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.profile_animation;
      LottieAnimationView profileAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (profileAnimation == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // As with the daily league container, this nested bind runs in sequence. Any failure from it
      // stops the lookups for start_margin and the castle texts.
      HeaderProgressAndFailedCardLayoutBinding binding_progressLayout = HeaderProgressAndFailedCardLayoutBinding.bind(progressLayout);

      id = R.id.start_margin;
      View startMargin = ViewBindings.findChildViewById(rootView, id);
      if (startMargin == null) {
        break missingId;
      }

      id = R.id.tv_castle_details;
      TextView tvCastleDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastleDetails == null) {
        break missingId;
      }

      id = R.id.tv_castle_subtitle;
      TextView tvCastleSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_castle_title;
      TextView tvCastleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastleTitle == null) {
        break missingId;
      }

      // Unlike the other bindings, rootView is passed without a cast, so any View root is
      // accepted. Arguments are positional, and swapping two of the same type, such as followers
      // and followersLabel, would still compile but bind the wrong views.
      return new UserProfileHeaderLayoutBinding(rootView, achievements, avatar, avatarInvasions,
          avatarProgress, avatarRing, bgLayout, bio, castleContainer, castleGroup, cover,
          coverBottomGuide, coverOverlay, binding_dailyLeagueContainer, followers, followersLabel,
          followersView, followings, followingsLabel, followingsView, globalRank, hLayout, helper,
          imageDecoration, imgBarier, imgCastleDetails, invasionsCount, items, level, levelBottom,
          levelContainer, line, name, noPremium, posts, postsContainer, postsLabel, premium,
          profileAnimation, binding_progressLayout, startMargin, tvCastleDetails, tvCastleSubtitle,
          tvCastleTitle);
    }
    // Worked example: if every view up to cover is found but cover_bottom_guide is absent, id was
    // last set to R.id.cover_bottom_guide. The message then ends with that resource's name,
    // id/cover_bottom_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
