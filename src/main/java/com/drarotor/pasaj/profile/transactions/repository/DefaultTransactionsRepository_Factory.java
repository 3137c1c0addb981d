/*
 * Dagger factory for DefaultTransactionsRepository: each get call takes an ApiService from the
 * provider and builds a new repository through newInstance, which also serves callers that already
 * hold an ApiService.
 */
package com.drarotor.pasaj.profile.transactions.repository;

import com.drarotor.pasaj.network.retrofit.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultTransactionsRepository_Factory implements Factory<DefaultTransactionsRepository> {
  private final Provider<ApiService> apiProvider;

  private DefaultTransactionsRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DefaultTransactionsRepository get() {
    // A new repository object is created on each call; which ApiService it receives depends on the
    // provider.
    return newInstance(apiProvider.get());
  }

  public static DefaultTransactionsRepository_Factory create(Provider<ApiService> apiProvider) {
    return new DefaultTransactionsRepository_Factory(apiProvider);
  }

  public static DefaultTransactionsRepository newInstance(ApiService api) {
    return new DefaultTransactionsRepository(api);
  }
}
