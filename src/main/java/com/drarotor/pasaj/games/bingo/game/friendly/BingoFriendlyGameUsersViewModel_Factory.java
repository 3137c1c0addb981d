/*
 * Dagger factory for BingoFriendlyGameUsersViewModel. It stores a provider of
 * BingoFriendlyGameUsersRepository, and each get draws a repository from it and constructs the
 * view model through newInstance. Because newInstance is static, it can also build the view model
 * from a repository the caller already holds.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

import com.drarotor.pasaj.games.bingo.game.friendly.repository.BingoFriendlyGameUsersRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoFriendlyGameUsersViewModel_Factory implements Factory<BingoFriendlyGameUsersViewModel> {
  private final Provider<BingoFriendlyGameUsersRepository> repositoryProvider;

  private BingoFriendlyGameUsersViewModel_Factory(
      Provider<BingoFriendlyGameUsersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoFriendlyGameUsersViewModel get() {
    // Creates a new view model on every call; no instance is cached in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static BingoFriendlyGameUsersViewModel_Factory create(
      Provider<BingoFriendlyGameUsersRepository> repositoryProvider) {
    return new BingoFriendlyGameUsersViewModel_Factory(repositoryProvider);
  }

  public static BingoFriendlyGameUsersViewModel newInstance(
      BingoFriendlyGameUsersRepository repository) {
    return new BingoFriendlyGameUsersViewModel(repository);
  }
}
