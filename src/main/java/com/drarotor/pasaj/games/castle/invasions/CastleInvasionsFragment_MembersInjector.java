/*
 * Fills CastleInvasionsFragment's modelFactory field for Dagger through the MembersInjector
 * interface. The private constructor leaves create as the entry point; injectMembers fetches a
 * ViewModelProvider.Factory from the stored provider and passes it to injectModelFactory, which
 * callers can also use to set the field by hand.
 */
package com.drarotor.pasaj.games.castle.invasions;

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
public final class CastleInvasionsFragment_MembersInjector implements MembersInjector<CastleInvasionsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private CastleInvasionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<CastleInvasionsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new CastleInvasionsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(CastleInvasionsFragment instance) {
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment.modelFactory")
  public static void injectModelFactory(CastleInvasionsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // A plain field assignment, so modelFactory must be visible to this package and not private;
    // the annotation above records its full name.
    instance.modelFactory = modelFactory;
  }
}
