/*
 * Exposes the module's topUsersInTimePresenter method as a Factory of TopUsersInTimePresenter. The
 * module and a TopUsersInTimeFragment provider are captured once, and on every get the provider is
 * asked for a fragment, which the static helper passes to the module before checking the result
 * for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimePresenter;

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
public final class FragmentPresenterBindersModule_TopUsersInTimePresenterFactory implements Factory<TopUsersInTimePresenter> {
  private final FragmentPresenterBindersModule module;

  // This field is read on each get, so the fragment is resolved late rather than captured when the
  // factory is made.
  private final Provider<TopUsersInTimeFragment> fragmentProvider;

  private FragmentPresenterBindersModule_TopUsersInTimePresenterFactory(
      FragmentPresenterBindersModule module, Provider<TopUsersInTimeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TopUsersInTimePresenter get() {
    // Each call goes through the provider and then the module, so this factory never returns a
    // presenter it has built before.
    return topUsersInTimePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_TopUsersInTimePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<TopUsersInTimeFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_TopUsersInTimePresenterFactory(module, fragmentProvider);
  }

  // A null presenter from the module causes a NullPointerException here, so a successful return is
  // always non-null.
  public static TopUsersInTimePresenter topUsersInTimePresenter(
      FragmentPresenterBindersModule instance, TopUsersInTimeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.topUsersInTimePresenter(fragment));
  }
}
