/*
 * Binds the views of the fragment_miner layout, whose root is a ThemedSwipeRefreshLayout, into one
 * object with a typed final field per required child. Control runs from the one-argument inflate
 * to the three-argument inflate, then to bind, and bind alone calls the private constructor. bind
 * looks up each child id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so an instance is only ever built with every view present. The object keeps only
 * view references, so it is as long-lived as the view tree it wraps and adds no state of its own.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.miner.view.RoundedLinearProgressBar;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

/**
 * Every field is final and non-null because bind refuses to construct the object unless each
 * lookup returned a view; adding a view to the layout means adding a field, a constructor
 * parameter, an assignment and a lookup in bind, all kept in the same order.
 */
public final class FragmentMinerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as refreshLayout, since bind
   * passes the root view in for both.
   */
  @NonNull
  private final ThemedSwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final View bgColor;

  @NonNull
  public final MaterialButton btnBuyMiner;

  @NonNull
  public final MaterialButton btnCash;

  @NonNull
  public final TextView buyMiner;

  @NonNull
  public final TextView buyMinerCount;

  @NonNull
  public final TextView buyMinerPrice;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final ImageView flower;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView imgMined;

  @NonNull
  public final ImageView imgMinerCoins;

  @NonNull
  public final ImageView imgMinerCount;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LottieAnimationView minerAnimation;

  @NonNull
  public final TextView minerContent;

  @NonNull
  public final TextView minerContent2;

  @NonNull
  public final TextView minerContent3;

  @NonNull
  public final TextView minerCount;

  @NonNull
  public final TextView minerHeader;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ConstraintLayout prizeFrame;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final ConstraintLayout prizeLayout;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final RoundedLinearProgressBar progressBar2;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final RecyclerView recyclerInvestments;

  /**
   * Unlike the other fields, this is not a looked-up child but the root itself cast to its layout
   * type, so refreshLayout == getRoot() always holds.
   */
  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final View retryClickableView;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final ImageView textOverlay;

  @NonNull
  public final TextView tvMined;

  @NonNull
  public final TextView tvMinedDesc;

  @NonNull
  public final TextView tvMinerCoins;

  @NonNull
  public final TextView tvMinerCoinsDesc;

  @NonNull
  public final TextView tvMinerCount;

  @NonNull
  public final TextView tvMinerDesc;

  @NonNull
  public final View viewMiner;

  @NonNull
  public final View viewMinerCoins;

  @NonNull
  public final View viewMinerCount;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final TextView win;

  /**
   * Only bind calls this, with arguments in field order; a parameter swapped between two fields of
   * the same type, such as two TextViews, would still compile, so the order here and at the call
   * in bind must be kept in step.
   */
  private FragmentMinerBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull MaterialButton back, @NonNull View bgColor, @NonNull MaterialButton btnBuyMiner,
      @NonNull MaterialButton btnCash, @NonNull TextView buyMiner,
      @NonNull TextView buyMinerCount, @NonNull TextView buyMinerPrice,
      @NonNull InteractiveClickingImageButton decreaseButton, @NonNull ImageView flower,
      @NonNull ImageView giftIcon, @NonNull ImageView imgMined, @NonNull ImageView imgMinerCoins,
      @NonNull ImageView imgMinerCount, @NonNull InteractiveClickingImageButton increaseButton,
      @NonNull ConstraintLayout loadingContainer, @NonNull ImageView loadingIcon,
      @NonNull LottieAnimationView minerAnimation, @NonNull TextView minerContent,
      @NonNull TextView minerContent2, @NonNull TextView minerContent3,
      @NonNull TextView minerCount, @NonNull TextView minerHeader, @NonNull TextView primaryText,
      @NonNull ConstraintLayout prizeFrame, @NonNull ImageView prizeImage,
      @NonNull ConstraintLayout prizeLayout, @NonNull CircularProgressBar progress,
      @NonNull RoundedLinearProgressBar progressBar2, @NonNull TextView progressPercent,
      @NonNull TextView progressTitle, @NonNull RecyclerView recyclerInvestments,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull TextView retryButton,
      @NonNull View retryClickableView, @NonNull Guideline statusBarGuide,
      @NonNull ImageView textOverlay, @NonNull TextView tvMined, @NonNull TextView tvMinedDesc,
      @NonNull TextView tvMinerCoins, @NonNull TextView tvMinerCoinsDesc,
      @NonNull TextView tvMinerCount, @NonNull TextView tvMinerDesc, @NonNull View viewMiner,
      @NonNull View viewMinerCoins, @NonNull View viewMinerCount, @NonNull View viewProgress,
      @NonNull TextView win) {
    this.rootView = rootView;
    this.back = back;
    this.bgColor = bgColor;
    this.btnBuyMiner = btnBuyMiner;
    this.btnCash = btnCash;
    this.buyMiner = buyMiner;
    this.buyMinerCount = buyMinerCount;
    this.buyMinerPrice = buyMinerPrice;
    this.decreaseButton = decreaseButton;
    this.flower = flower;
    this.giftIcon = giftIcon;
    this.imgMined = imgMined;
    this.imgMinerCoins = imgMinerCoins;
    this.imgMinerCount = imgMinerCount;
    this.increaseButton = increaseButton;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
    this.minerAnimation = minerAnimation;
    this.minerContent = minerContent;
    this.minerContent2 = minerContent2;
    this.minerContent3 = minerContent3;
    this.minerCount = minerCount;
    this.minerHeader = minerHeader;
    this.primaryText = primaryText;
    this.prizeFrame = prizeFrame;
    this.prizeImage = prizeImage;
    this.prizeLayout = prizeLayout;
    this.progress = progress;
    this.progressBar2 = progressBar2;
    this.progressPercent = progressPercent;
    this.progressTitle = progressTitle;
    this.recyclerInvestments = recyclerInvestments;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
    this.retryClickableView = retryClickableView;
    this.statusBarGuide = statusBarGuide;
    this.textOverlay = textOverlay;
    this.tvMined = tvMined;
    this.tvMinedDesc = tvMinedDesc;
    this.tvMinerCoins = tvMinerCoins;
    this.tvMinerCoinsDesc = tvMinerCoinsDesc;
    this.tvMinerCount = tvMinerCount;
    this.tvMinerDesc = tvMinerDesc;
    this.viewMiner = viewMiner;
    this.viewMinerCoins = viewMinerCoins;
    this.viewMinerCount = viewMinerCount;
    this.viewProgress = viewProgress;
    this.win = win;
  }

  /**
   * Satisfies ViewBinding with the concrete root type, so callers get the swipe-refresh layout
   * without a cast.
   */
  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent at all, so layout parameters on the layout's root that need a
   * parent to be resolved are not applied.
   */
  @NonNull
  public static FragmentMinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout parameters suited to that parent even when
   * the root is not attached; when attachToParent is true, parent must be non-null or addView
   * fails with a NullPointerException.
   */
  @NonNull
  public static FragmentMinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach happens by hand below, so one code
    // path covers both cases and the root returned is always the inflated layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_miner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout; lookups search beneath rootView, so
   * the root's own id is never matched and the root is handled by the cast further down instead.
   */
  @NonNull
  public static FragmentMinerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed. Example: if back, bg_color and btn_buy_miner are found but btn_cash is not, the
    // break leaves id equal to R.id.btn_cash and the message below names that entry. Only the
    // first missing id in this order is reported, even when several are absent.
    missingId: {
      id = R.id.back;
      // The result type is inferred from the variable it is assigned to, so a view that exists
      // under this id but has a different class fails with a ClassCastException here instead of
      // taking the missing-view path.
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_color;
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.btn_buy_miner;
      MaterialButton btnBuyMiner = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMiner == null) {
        break missingId;
      }

      id = R.id.btn_cash;
      MaterialButton btnCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.buy_miner;
      TextView buyMiner = ViewBindings.findChildViewById(rootView, id);
      if (buyMiner == null) {
        break missingId;
      }

      id = R.id.buy_miner_count;
      TextView buyMinerCount = ViewBindings.findChildViewById(rootView, id);
      if (buyMinerCount == null) {
        break missingId;
      }

      id = R.id.buy_miner_price;
      TextView buyMinerPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyMinerPrice == null) {
        break missingId;
      }

      id = R.id.decrease_button;
      // Same lookup as the others; the custom button type only matters for the cast, so the layout
      // must declare this id with that class or a subclass.
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.flower;
      ImageView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.img_mined;
      ImageView imgMined = ViewBindings.findChildViewById(rootView, id);
      if (imgMined == null) {
        break missingId;
      }

      id = R.id.img_miner_coins;
      ImageView imgMinerCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgMinerCoins == null) {
        break missingId;
      }

      id = R.id.img_miner_count;
      ImageView imgMinerCount = ViewBindings.findChildViewById(rootView, id);
      if (imgMinerCount == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.loading_container;
      // Container lookups find a group view by id; the children inside it are reached by their own
      // lookups, which also search beneath the root, not beneath this container.
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.miner_animation;
      LottieAnimationView minerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (minerAnimation == null) {
        break missingId;
      }

      id = R.id.miner_content;
      TextView minerContent = ViewBindings.findChildViewById(rootView, id);
      if (minerContent == null) {
        break missingId;
      }

      id = R.id.miner_content_2;
      TextView minerContent2 = ViewBindings.findChildViewById(rootView, id);
      if (minerContent2 == null) {
        break missingId;
      }

      id = R.id.miner_content_3;
      TextView minerContent3 = ViewBindings.findChildViewById(rootView, id);
      if (minerContent3 == null) {
        break missingId;
      }

      id = R.id.miner_count;
      TextView minerCount = ViewBindings.findChildViewById(rootView, id);
      if (minerCount == null) {
        break missingId;
      }

      id = R.id.miner_header;
      TextView minerHeader = ViewBindings.findChildViewById(rootView, id);
      if (minerHeader == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.prize_frame;
      ConstraintLayout prizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (prizeFrame == null) {
        break missingId;
      }

      id = R.id.prize_image;
      ImageView prizeImage = ViewBindings.findChildViewById(rootView, id);
      if (prizeImage == null) {
        break missingId;
      }

      id = R.id.prize_layout;
      ConstraintLayout prizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      // Two different progress types are bound here and on the next lookup; each id must carry its
      // own class in the layout, or the inferred cast fails.
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      RoundedLinearProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.recycler_investments;
      RecyclerView recyclerInvestments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvestments == null) {
        break missingId;
      }

      // The root is cast, not looked up, so there is no null check; a root of any other class
      // throws a ClassCastException at this point, after all earlier lookups have already
      // succeeded.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_clickable_view;
      View retryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (retryClickableView == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      // A Guideline is still a View in the hierarchy, so it is found by id like the others even
      // though it draws nothing.
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      ImageView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.tv_mined;
      TextView tvMined = ViewBindings.findChildViewById(rootView, id);
      if (tvMined == null) {
        break missingId;
      }

      id = R.id.tv_mined_desc;
      TextView tvMinedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMinedDesc == null) {
        break missingId;
      }

      id = R.id.tv_miner_coins;
      TextView tvMinerCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerCoins == null) {
        break missingId;
      }

      id = R.id.tv_miner_coins_desc;
      TextView tvMinerCoinsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerCoinsDesc == null) {
        break missingId;
      }

      id = R.id.tv_miner_count;
      TextView tvMinerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerCount == null) {
        break missingId;
      }

      id = R.id.tv_miner_desc;
      TextView tvMinerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerDesc == null) {
        break missingId;
      }

      id = R.id.view_miner;
      View viewMiner = ViewBindings.findChildViewById(rootView, id);
      if (viewMiner == null) {
        break missingId;
      }

      id = R.id.view_miner_coins;
      View viewMinerCoins = ViewBindings.findChildViewById(rootView, id);
      if (viewMinerCoins == null) {
        break missingId;
      }

      id = R.id.view_miner_count;
      View viewMinerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewMinerCount == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.win;
      TextView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // Reached only when every lookup in the block found a view; the root is cast a second time
      // here for the rootView field, giving the same instance as refreshLayout.
      return new FragmentMinerBinding((ThemedSwipeRefreshLayout) rootView, back, bgColor,
          btnBuyMiner, btnCash, buyMiner, buyMinerCount, buyMinerPrice, decreaseButton, flower,
          giftIcon, imgMined, imgMinerCoins, imgMinerCount, increaseButton, loadingContainer,
          loadingIcon, minerAnimation, minerContent, minerContent2, minerContent3, minerCount,
          minerHeader, primaryText, prizeFrame, prizeImage, prizeLayout, progress, progressBar2,
          progressPercent, progressTitle, recyclerInvestments, refreshLayout, retryButton,
          retryClickableView, statusBarGuide, textOverlay, tvMined, tvMinedDesc, tvMinerCoins,
          tvMinerCoinsDesc, tvMinerCount, tvMinerDesc, viewMiner, viewMinerCoins, viewMinerCount,
          viewProgress, win);
    }
    // Reached only through a break, so id is always the failing one; getResourceName returns the
    // full package:type/entry name, and for an id it does not know it throws
    // Resources.NotFoundException instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the non-null contract of the fields; it is thrown rather than
    // returning null, so callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
