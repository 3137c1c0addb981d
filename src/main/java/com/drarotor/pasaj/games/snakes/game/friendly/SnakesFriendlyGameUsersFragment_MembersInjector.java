/*
 * Fills the modelFactory field of SnakesFriendlyGameUsersFragment for Dagger. create stores a
 * factory provider, and injectMembers pulls one ViewModelProvider.Factory from it and assigns it
 * through the static injectModelFactory. The field must be injected before the fragment first uses
 * it to obtain its view model, or the fragment reads an unset value.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnakesFriendlyGameUsersFragment_MembersInjector implements MembersInjector<SnakesFriendlyGameUsersFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesFriendlyGameUsersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesFriendlyGameUsersFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesFriendlyGameUsersFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesFriendlyGameUsersFragment instance) {
    // get() runs once per injected fragment, so two fragments may receive different factories if
    // the provider is unscoped.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment.modelFactory")
  public static void injectModelFactory(SnakesFriendlyGameUsersFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // A plain field assignment from another class, which requires modelFactory to be at least
    // package-visible in the fragment.
    instance.modelFactory = modelFactory;
  }
}
