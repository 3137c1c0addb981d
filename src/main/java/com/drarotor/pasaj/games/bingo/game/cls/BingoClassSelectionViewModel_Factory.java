/*
 * Dagger factory for BingoClassSelectionViewModel. It holds a provider of
 * BingoClassSelectionRepository, and on each get it pulls a repository and passes it to the
 * view-model constructor through newInstance. The static newInstance also lets a caller build the
 * view model straight from a repository it already has, without the provider.
 */
package com.drarotor.pasaj.games.bingo.game.cls;

import com.drarotor.pasaj.games.bingo.game.cls.repository.BingoClassSelectionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoClassSelectionViewModel_Factory implements Factory<BingoClassSelectionViewModel> {
  private final Provider<BingoClassSelectionRepository> repositoryProvider;

  private BingoClassSelectionViewModel_Factory(
      Provider<BingoClassSelectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoClassSelectionViewModel get() {
    // Builds a new view model on each call; this factory keeps no instance.
    return newInstance(repositoryProvider.get());
  }

  public static BingoClassSelectionViewModel_Factory create(
      Provider<BingoClassSelectionRepository> repositoryProvider) {
    return new BingoClassSelectionViewModel_Factory(repositoryProvider);
  }

  public static BingoClassSelectionViewModel newInstance(
      BingoClassSelectionRepository repository) {
    return new BingoClassSelectionViewModel(repository);
  }
}
