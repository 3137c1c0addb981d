/*
 * Binds the test layout, whose root is a ShimmerLayout, to thirteen typed child views: five
 * CircleImageView avatars, four daily league text views, two plain View references, a
 * RoundedCornersImageView and an inner ConstraintLayout. inflate builds the tree and passes it to
 * bind. bind looks up every ID under the root in a fixed order and either returns a complete
 * binding or throws naming the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final CircleImageView avatar1th;

  @NonNull
  public final CircleImageView avatar2th;

  @NonNull
  public final CircleImageView avatar3th;

  @NonNull
  public final CircleImageView avatar4th;

  @NonNull
  public final CircleImageView avatar5th;

  /**
   * Typed as plain View, so callers get only View methods here without a cast, whatever class the
   * layout uses for daily_container.
   */
  @NonNull
  public final View dailyContainer;

  @NonNull
  public final TextView dailyLeagueMessage;

  @NonNull
  public final TextView dailyLeagueRank;

  @NonNull
  public final TextView dailyLeagueSubtitle;

  @NonNull
  public final TextView dailyLeagueTitle;

  /**
   * Also a plain View; findChildViewById's generic return is inferred as View here, so bind
   * accepts any view class under daily_rank_guide.
   */
  @NonNull
  public final View dailyRankGuide;

  @NonNull
  public final RoundedCornersImageView leagueImage;

  /**
   * This field is a child ConstraintLayout found by R.id.root, distinct from the ShimmerLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Reached only from bind once all thirteen lookups succeed, which keeps every public field
   * non-null.
   */
  private TestBinding(@NonNull ShimmerLayout rootView, @NonNull CircleImageView avatar1th,
      @NonNull CircleImageView avatar2th, @NonNull CircleImageView avatar3th,
      @NonNull CircleImageView avatar4th, @NonNull CircleImageView avatar5th,
      @NonNull View dailyContainer, @NonNull TextView dailyLeagueMessage,
      @NonNull TextView dailyLeagueRank, @NonNull TextView dailyLeagueSubtitle,
      @NonNull TextView dailyLeagueTitle, @NonNull View dailyRankGuide,
      @NonNull RoundedCornersImageView leagueImage, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.avatar1th = avatar1th;
    this.avatar2th = avatar2th;
    this.avatar3th = avatar3th;
    this.avatar4th = avatar4th;
    this.avatar5th = avatar5th;
    this.dailyContainer = dailyContainer;
    this.dailyLeagueMessage = dailyLeagueMessage;
    this.dailyLeagueRank = dailyLeagueRank;
    this.dailyLeagueSubtitle = dailyLeagueSubtitle;
    this.dailyLeagueTitle = dailyLeagueTitle;
    this.dailyRankGuide = dailyRankGuide;
    this.leagueImage = leagueImage;
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    // Returns the outer ShimmerLayout that bind received; this, not the root field, is the view to
    // add to a container.
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to resolve layout params; with attachToParent true the view is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the thirteen lookups, so after a break it names the view
    // that was not found. With avatar_3th missing, the block exits after three lookups and the
    // message names avatar_3th, even if later IDs are missing too.
    missingId: {
      id = R.id.avatar_1th;
      CircleImageView avatar1th = ViewBindings.findChildViewById(rootView, id);
      if (avatar1th == null) {
        break missingId;
      }

      id = R.id.avatar_2th;
      CircleImageView avatar2th = ViewBindings.findChildViewById(rootView, id);
      if (avatar2th == null) {
        break missingId;
      }

      id = R.id.avatar_3th;
      CircleImageView avatar3th = ViewBindings.findChildViewById(rootView, id);
      if (avatar3th == null) {
        break missingId;
      }

      id = R.id.avatar_4th;
      CircleImageView avatar4th = ViewBindings.findChildViewById(rootView, id);
      if (avatar4th == null) {
        break missingId;
      }

      id = R.id.avatar_5th;
      CircleImageView avatar5th = ViewBindings.findChildViewById(rootView, id);
      if (avatar5th == null) {
        break missingId;
      }

      id = R.id.daily_container;
      View dailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyContainer == null) {
        break missingId;
      }

      id = R.id.daily_league_message;
      TextView dailyLeagueMessage = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueMessage == null) {
        break missingId;
      }

      id = R.id.daily_league_rank;
      TextView dailyLeagueRank = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueRank == null) {
        break missingId;
      }

      id = R.id.daily_league_subtitle;
      TextView dailyLeagueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueSubtitle == null) {
        break missingId;
      }

      id = R.id.daily_league_title;
      TextView dailyLeagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueTitle == null) {
        break missingId;
      }

      id = R.id.daily_rank_guide;
      View dailyRankGuide = ViewBindings.findChildViewById(rootView, id);
      if (dailyRankGuide == null) {
        break missingId;
      }

      id = R.id.league_image;
      RoundedCornersImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast to ShimmerLayout throws ClassCastException if bind is given a view other than
      // this layout's root.
      return new TestBinding((ShimmerLayout) rootView, avatar1th, avatar2th, avatar3th, avatar4th,
          avatar5th, dailyContainer, dailyLeagueMessage, dailyLeagueRank, dailyLeagueSubtitle,
          dailyLeagueTitle, dailyRankGuide, leagueImage, root);
    }
    // Reached only through a break, when id still holds the missing view's ID; the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
