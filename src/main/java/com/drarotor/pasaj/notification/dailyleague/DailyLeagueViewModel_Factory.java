/*
 * Dagger-generated factory for DailyLeagueViewModel. get pulls a repository from its provider and
 * passes it to newInstance, which calls the constructor, so each get builds a new view model.
 */
package com.drarotor.pasaj.notification.dailyleague;

import com.drarotor.pasaj.notification.dailyleague.repository.DailyLeagueRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DailyLeagueViewModel_Factory implements Factory<DailyLeagueViewModel> {
  private final Provider<DailyLeagueRepository> repositoryProvider;

  private DailyLeagueViewModel_Factory(Provider<DailyLeagueRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DailyLeagueViewModel get() {
    // The repository is requested when get runs, not when create is called.
    return newInstance(repositoryProvider.get());
  }

  public static DailyLeagueViewModel_Factory create(
      Provider<DailyLeagueRepository> repositoryProvider) {
    return new DailyLeagueViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model straight from a repository, with no provider involved.
   */
  public static DailyLeagueViewModel newInstance(DailyLeagueRepository repository) {
    return new DailyLeagueViewModel(repository);
  }
}
