/*
 * Creates WrongWayPlayViewModel objects for Dagger. The get method pulls a WrongWayPlayRepository
 * from the provider passed to create and hands it to newInstance, which calls the constructor, so
 * each get yields a new view model.
 */
package com.drarotor.pasaj.games.wrongway.play;

import com.drarotor.pasaj.games.wrongway.play.repository.WrongWayPlayRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WrongWayPlayViewModel_Factory implements Factory<WrongWayPlayViewModel> {
  private final Provider<WrongWayPlayRepository> repositoryProvider;

  private WrongWayPlayViewModel_Factory(Provider<WrongWayPlayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WrongWayPlayViewModel get() {
    // The repository is requested on each call, so whether view models share one depends on that
    // provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static WrongWayPlayViewModel_Factory create(
      Provider<WrongWayPlayRepository> repositoryProvider) {
    return new WrongWayPlayViewModel_Factory(repositoryProvider);
  }

  public static WrongWayPlayViewModel newInstance(WrongWayPlayRepository repository) {
    return new WrongWayPlayViewModel(repository);
  }
}
