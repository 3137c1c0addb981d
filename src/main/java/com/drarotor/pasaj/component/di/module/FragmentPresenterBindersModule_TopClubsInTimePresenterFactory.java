/*
 * Produces TopClubsInTimePresenter objects through the module's topClubsInTimePresenter method. A
 * call to create binds the module and a TopClubsInTimeFragment provider. Each later get resolves
 * the fragment and routes it through the static helper into the module, and that helper turns a
 * null return into an exception.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentPresenterBindersModule_TopClubsInTimePresenterFactory implements Factory<TopClubsInTimePresenter> {
  // The same module instance serves every get, so any state the module keeps is shared by all
  // presenters built through this factory.
  private final FragmentPresenterBindersModule module;

  private final Provider<TopClubsInTimeFragment> fragmentProvider;

  private FragmentPresenterBindersModule_TopClubsInTimePresenterFactory(
      FragmentPresenterBindersModule module, Provider<TopClubsInTimeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TopClubsInTimePresenter get() {
    // The provider is consulted here on each call, never at construction, so building the factory
    // does not require a fragment.
    return topClubsInTimePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_TopClubsInTimePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<TopClubsInTimeFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_TopClubsInTimePresenterFactory(module, fragmentProvider);
  }

  public static TopClubsInTimePresenter topClubsInTimePresenter(
      FragmentPresenterBindersModule instance, TopClubsInTimeFragment fragment) {
    // This throws a NullPointerException when the module hands back null, instead of passing the
    // null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.topClubsInTimePresenter(fragment));
  }
}
