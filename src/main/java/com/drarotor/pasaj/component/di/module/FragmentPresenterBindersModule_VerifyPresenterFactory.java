/*
 * Provides VerifyPresenter instances through the module's verifyPresenter method, taking the
 * VerifyFragment from a provider on every get. The module and provider never change after create,
 * no presenter is kept between calls, and the static helper guarantees that a successful return is
 * non-null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyPresenter;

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
public final class FragmentPresenterBindersModule_VerifyPresenterFactory implements Factory<VerifyPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<VerifyFragment> fragmentProvider;

  private FragmentPresenterBindersModule_VerifyPresenterFactory(
      FragmentPresenterBindersModule module, Provider<VerifyFragment> fragmentProvider) {
    this.module = module;
    // Neither field is read until get, so create can run before any fragment exists.
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public VerifyPresenter get() {
    // The provider is queried anew on each call before the module is invoked with the fragment it
    // returns.
    return verifyPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_VerifyPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<VerifyFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_VerifyPresenterFactory(module, fragmentProvider);
  }

  public static VerifyPresenter verifyPresenter(FragmentPresenterBindersModule instance,
      VerifyFragment fragment) {
    // If the module returns null, a NullPointerException is thrown instead of passing null along.
    return Preconditions.checkNotNullFromProvides(instance.verifyPresenter(fragment));
  }
}
