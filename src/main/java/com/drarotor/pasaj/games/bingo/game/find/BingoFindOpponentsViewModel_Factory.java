/*
 * Dagger factory for BingoFindOpponentsViewModel. create stores a provider of
 * BingoFindOpponentsRepository, and each get takes a repository from it and constructs the view
 * model through newInstance. newInstance is static, so a caller holding a repository can also
 * build the view model directly.
 */
package com.drarotor.pasaj.games.bingo.game.find;

import com.drarotor.pasaj.games.bingo.game.find.repository.BingoFindOpponentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoFindOpponentsViewModel_Factory implements Factory<BingoFindOpponentsViewModel> {
  private final Provider<BingoFindOpponentsRepository> repositoryProvider;

  private BingoFindOpponentsViewModel_Factory(
      Provider<BingoFindOpponentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoFindOpponentsViewModel get() {
    // Each call produces a separate view model with whatever repository the provider yields at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static BingoFindOpponentsViewModel_Factory create(
      Provider<BingoFindOpponentsRepository> repositoryProvider) {
    return new BingoFindOpponentsViewModel_Factory(repositoryProvider);
  }

  public static BingoFindOpponentsViewModel newInstance(
      BingoFindOpponentsRepository repository) {
    return new BingoFindOpponentsViewModel(repository);
  }
}
