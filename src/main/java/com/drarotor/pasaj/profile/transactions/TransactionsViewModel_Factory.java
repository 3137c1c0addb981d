/*
 * Dagger factory for TransactionsViewModel: each get call takes a repository from the provider and
 * builds a new view model through newInstance, which can also be called directly when a repository
 * is already at hand.
 */
package com.drarotor.pasaj.profile.transactions;

import com.drarotor.pasaj.profile.transactions.repository.TransactionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  private final Provider<TransactionsRepository> repositoryProvider;

  private TransactionsViewModel_Factory(Provider<TransactionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // The provider is asked on every get, not once at construction, and a new view model is made
    // each time.
    return newInstance(repositoryProvider.get());
  }

  public static TransactionsViewModel_Factory create(
      Provider<TransactionsRepository> repositoryProvider) {
    return new TransactionsViewModel_Factory(repositoryProvider);
  }

  public static TransactionsViewModel newInstance(TransactionsRepository repository) {
    return new TransactionsViewModel(repository);
  }
}
