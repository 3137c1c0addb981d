/*
 * Dagger factory that builds a TopUsersInTimePresenter from a view provider and a time provider.
 * The static newInstance lets callers that already hold both values construct a presenter without
 * any providers.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopUsersInTimePresenter_Factory implements Factory<TopUsersInTimePresenter> {
  private final Provider<TopUsersInTimeContract.View> viewProvider;

  /**
   * Supplies a boxed Integer that get unboxes to int; a null from this provider throws
   * NullPointerException there.
   */
  private final Provider<Integer> timeProvider;

  private TopUsersInTimePresenter_Factory(Provider<TopUsersInTimeContract.View> viewProvider,
      Provider<Integer> timeProvider) {
    this.viewProvider = viewProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public TopUsersInTimePresenter get() {
    // Queries both providers and calls the constructor on every call, so each get returns a new
    // presenter.
    return newInstance(viewProvider.get(), timeProvider.get());
  }

  public static TopUsersInTimePresenter_Factory create(
      Provider<TopUsersInTimeContract.View> viewProvider, Provider<Integer> timeProvider) {
    return new TopUsersInTimePresenter_Factory(viewProvider, timeProvider);
  }

  public static TopUsersInTimePresenter newInstance(TopUsersInTimeContract.View view, int time) {
    return new TopUsersInTimePresenter(view, time);
  }
}
