/*
 * Dagger factory for BingoProfileViewModel, backed by a provider of the profile repository. get
 * fetches a repository on every call and passes it to newInstance, so each call builds a new view
 * model. The constructor is private, so instances come only from create.
 */
package com.drarotor.pasaj.games.bingo.profile;

import com.drarotor.pasaj.games.bingo.profile.repository.BingoProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BingoProfileViewModel_Factory implements Factory<BingoProfileViewModel> {
  private final Provider<BingoProfileRepository> repositoryProvider;

  private BingoProfileViewModel_Factory(Provider<BingoProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoProfileViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BingoProfileViewModel_Factory create(
      Provider<BingoProfileRepository> repositoryProvider) {
    return new BingoProfileViewModel_Factory(repositoryProvider);
  }

  public static BingoProfileViewModel newInstance(BingoProfileRepository repository) {
    return new BingoProfileViewModel(repository);
  }
}
