/*
 * Dagger members injector that fills TransactionsFragment.modelFactory. create wraps a provider,
 * and each injectMembers call takes a factory from that provider and assigns it through
 * injectModelFactory.
 */
package com.drarotor.pasaj.profile.transactions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TransactionsFragment_MembersInjector
    implements MembersInjector<TransactionsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private TransactionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<TransactionsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new TransactionsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(TransactionsFragment instance) {
    // The provider is asked on each injection rather than once when the injector is built.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.profile.transactions.TransactionsFragment.modelFactory")
  public static void injectModelFactory(TransactionsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // A plain field write, so the field cannot be private for this class to reach it.
    instance.modelFactory = modelFactory;
  }
}
