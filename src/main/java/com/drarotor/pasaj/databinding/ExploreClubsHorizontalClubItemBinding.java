/*
 * Declares the binding type for the horizontal club item layout. It exposes the avatar and name
 * views, plus two bindable slots: a Club and the horizontal adapter's ClubViewHolder. The setters
 * are abstract; the concrete binding stores each value, marks it dirty and schedules a rebind. The
 * static inflate and bind helpers all route to ViewDataBinding's inflateInternal or bind with the
 * explore_clubs_horizontal_club_item layout, using the default component unless one is given.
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
import com.drarotor.pasaj.explore.clubs.ExploreHorizontalClubsAdapter;
import com.drarotor.pasaj.model.im.club.category.Club;
import com.drarotor.pasaj.view.image.CircleImageView;

public abstract class ExploreClubsHorizontalClubItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Club whose name the concrete binding writes into the name view; getItem returns the last value
   * passed to setItem, or null before any call.
   */
  @Bindable
  protected Club mItem;

  /**
   * Holder that receives the current item when the row is clicked; a null holder makes clicks do
   * nothing in the concrete binding.
   */
  @Bindable
  protected ExploreHorizontalClubsAdapter.ClubViewHolder mHolder;

  public ExploreClubsHorizontalClubItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
  }

  /**
   * Assign through this setter rather than the field: the concrete implementation also sets a
   * dirty bit and requests a rebind, without which the name view would not refresh.
   */
  public abstract void setItem(@Nullable Club item);

  @Nullable
  public Club getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable ExploreHorizontalClubsAdapter.ClubViewHolder holder);

  @Nullable
  public ExploreHorizontalClubsAdapter.ClubViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Uses DataBindingUtil's default component, so callers that need a custom component must use the
   * deprecated four-argument form.
   */
  @NonNull
  public static ExploreClubsHorizontalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreClubsHorizontalClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned view is never added to any parent.
   */
  @NonNull
  @Deprecated
  public static ExploreClubsHorizontalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreClubsHorizontalClubItemBinding>inflateInternal(inflater, R.layout.explore_clubs_horizontal_club_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ExploreClubsHorizontalClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreClubsHorizontalClubItemBinding>inflateInternal(inflater, R.layout.explore_clubs_horizontal_club_item, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from explore_clubs_horizontal_club_item; the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ExploreClubsHorizontalClubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreClubsHorizontalClubItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreClubsHorizontalClubItemBinding)bind(component, view, R.layout.explore_clubs_horizontal_club_item);
  }
}
