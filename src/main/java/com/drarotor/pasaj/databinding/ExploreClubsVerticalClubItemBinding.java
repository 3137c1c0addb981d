/*
 * Declares the binding type for the vertical club item layout. It exposes the avatar, divider and
 * name views, plus two bindable slots: a Club and ExploreClubsAdapter's VerticalItemViewHolder.
 * The setters are abstract; the concrete binding stores each value, marks it dirty and schedules a
 * rebind. The static inflate and bind helpers route to ViewDataBinding's inflateInternal or bind
 * with the explore_clubs_vertical_club_item layout, using the default component unless one is
 * given.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.explore.clubs.ExploreClubsAdapter;
import com.drarotor.pasaj.model.im.club.category.Club;
import com.drarotor.pasaj.view.image.CircleImageView;

public abstract class ExploreClubsVerticalClubItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  /**
   * Club whose name the concrete binding shows; getItem returns the last value passed to setItem,
   * or null before any call.
   */
  @Bindable
  protected Club mItem;

  /**
   * Receives the current item when the row is clicked; while this is null, clicks are ignored by
   * the concrete binding.
   */
  @Bindable
  protected ExploreClubsAdapter.VerticalItemViewHolder mHolder;

  public ExploreClubsVerticalClubItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, View divider, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.divider = divider;
    this.name = name;
  }

  /**
   * Set through this method, not the field, so the concrete binding marks the item dirty and
   * schedules a rebind; writing mItem directly leaves the name view stale.
   */
  public abstract void setItem(@Nullable Club item);

  @Nullable
  public Club getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable ExploreClubsAdapter.VerticalItemViewHolder holder);

  @Nullable
  public ExploreClubsAdapter.VerticalItemViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Supplies DataBindingUtil's default component; use the deprecated four-argument form to pass
   * another.
   */
  @NonNull
  public static ExploreClubsVerticalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreClubsVerticalClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and no attach, so the caller must add the returned root view to a
   * parent itself.
   */
  @NonNull
  @Deprecated
  public static ExploreClubsVerticalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreClubsVerticalClubItemBinding>inflateInternal(inflater, R.layout.explore_clubs_vertical_club_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ExploreClubsVerticalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreClubsVerticalClubItemBinding>inflateInternal(inflater, R.layout.explore_clubs_vertical_club_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from explore_clubs_vertical_club_item, casting the result of
   * ViewDataBinding.bind.
   */
  public static ExploreClubsVerticalClubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreClubsVerticalClubItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreClubsVerticalClubItemBinding)bind(component, view, R.layout.explore_clubs_vertical_club_item);
  }
}
