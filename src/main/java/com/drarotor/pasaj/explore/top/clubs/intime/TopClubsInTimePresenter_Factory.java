/*
 * Dagger factory that builds a TopClubsInTimePresenter from a view provider and a list-type
 * provider. The static newInstance lets callers that already hold both values construct a
 * presenter without any providers.
 */
package com.drarotor.pasaj.explore.top.clubs.intime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopClubsInTimePresenter_Factory implements Factory<TopClubsInTimePresenter> {
  private final Provider<TopClubsInTimeContract.View> viewProvider;

  /**
   * Supplies a boxed Integer that get unboxes to int; a null from this provider throws
   * NullPointerException there.
   */
  private final Provider<Integer> listTypeProvider;

  private TopClubsInTimePresenter_Factory(Provider<TopClubsInTimeContract.View> viewProvider,
      Provider<Integer> listTypeProvider) {
    this.viewProvider = viewProvider;
    this.listTypeProvider = listTypeProvider;
  }

  @Override
  public TopClubsInTimePresenter get() {
    // Queries both providers and calls the constructor on every call, so each get returns a new
    // presenter.
    return newInstance(viewProvider.get(), listTypeProvider.get());
  }

  public static TopClubsInTimePresenter_Factory create(
      Provider<TopClubsInTimeContract.View> viewProvider, Provider<Integer> listTypeProvider) {
    return new TopClubsInTimePresenter_Factory(viewProvider, listTypeProvider);
  }

  /**
   * Takes the view and the list type directly, skipping the providers.
   */
  public static TopClubsInTimePresenter newInstance(TopClubsInTimeContract.View view,
      int listType) {
    return new TopClubsInTimePresenter(view, listType);
  }
}
