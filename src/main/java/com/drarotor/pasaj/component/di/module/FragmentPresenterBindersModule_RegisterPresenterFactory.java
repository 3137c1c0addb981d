/*
 * Yields a RegisterPresenter for the RegisterFragment supplied by its provider, delegating
 * construction to the module's registerPresenter method. get() and the static registerPresenter
 * method share one path: fetch the fragment, call the module, then check the result for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterPresenter;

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
    "rawtypes"
})
public final class FragmentPresenterBindersModule_RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final FragmentPresenterBindersModule module;

  // Queried on every get(), so the fragment is not captured when the factory is created.
  private final Provider<RegisterFragment> fragmentProvider;

  private FragmentPresenterBindersModule_RegisterPresenterFactory(
      FragmentPresenterBindersModule module, Provider<RegisterFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RegisterPresenter get() {
    return registerPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_RegisterPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<RegisterFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_RegisterPresenterFactory(module, fragmentProvider);
  }

  public static RegisterPresenter registerPresenter(FragmentPresenterBindersModule instance,
      RegisterFragment fragment) {
    // A null from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.registerPresenter(fragment));
  }
}
