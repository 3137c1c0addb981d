/*
 * Dagger members injector that fills SnakesProfileFragment's modelFactory field with a
 * ViewModelProvider.Factory. create stores the provider, and injectMembers pulls one factory from
 * it and assigns it through injectModelFactory.
 */
package com.drarotor.pasaj.games.snakes.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnakesProfileFragment_MembersInjector implements MembersInjector<SnakesProfileFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesProfileFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesProfileFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesProfileFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesProfileFragment instance) {
    // Reads the provider on each call, so injecting the same fragment twice overwrites the field
    // with whatever the provider returns then.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. The field is assigned directly, so it
   * has to be reachable from this package.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment.modelFactory")
  public static void injectModelFactory(SnakesProfileFragment instance, ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
