/*
 * Bridges the module's accountVerificationPresenter method to Dagger's Factory type. The static
 * create records the module and a fragment provider, and each get() takes a fragment from that
 * provider and calls the module through the static helper. No presenter is held between calls;
 * every get() asks the module again.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationPresenter;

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
public final class FragmentPresenterBindersModule_AccountVerificationPresenterFactory implements Factory<AccountVerificationPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<AccountVerificationFragment> fragmentProvider;

  private FragmentPresenterBindersModule_AccountVerificationPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<AccountVerificationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AccountVerificationPresenter get() {
    // A new provider lookup happens each time, so the fragment used is whatever the provider
    // returns now.
    return accountVerificationPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_AccountVerificationPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<AccountVerificationFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_AccountVerificationPresenterFactory(module, fragmentProvider);
  }

  public static AccountVerificationPresenter accountVerificationPresenter(
      FragmentPresenterBindersModule instance,
      AccountVerificationFragment fragment) {
    // A null from the module ends in a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.accountVerificationPresenter(fragment));
  }
}
