/*
 * Dagger-generated injector that fills DailyLeagueFragment's modelFactory field. create wraps a
 * provider. Each injectMembers call asks that provider for a factory and writes it through
 * injectModelFactory, which can also be called directly with a factory already at hand.
 */
package com.drarotor.pasaj.notification.dailyleague;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DailyLeagueFragment_MembersInjector implements MembersInjector<DailyLeagueFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private DailyLeagueFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<DailyLeagueFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new DailyLeagueFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(DailyLeagueFragment instance) {
    // Calls get on each injection, so whether fragments share one factory depends on what the
    // provider returns.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment.modelFactory")
  public static void injectModelFactory(DailyLeagueFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // Direct field write, so modelFactory cannot be private in DailyLeagueFragment.
    instance.modelFactory = modelFactory;
  }
}
