/*
 * Sets CastleHelpFragment's modelFactory field as a Dagger MembersInjector. create wraps a
 * provider of ViewModelProvider.Factory; each injectMembers call asks that provider for a value
 * and hands it to injectModelFactory, which writes the field directly.
 */
package com.drarotor.pasaj.games.castle.help;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CastleHelpFragment_MembersInjector implements MembersInjector<CastleHelpFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private CastleHelpFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<CastleHelpFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new CastleHelpFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(CastleHelpFragment instance) {
    // The provider is queried on every call, not once at construction, so repeated injections can
    // receive different factories if the provider returns new ones.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.castle.help.CastleHelpFragment.modelFactory")
  public static void injectModelFactory(CastleHelpFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
