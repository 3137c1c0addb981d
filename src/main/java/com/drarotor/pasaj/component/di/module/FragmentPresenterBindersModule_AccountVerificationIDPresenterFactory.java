/*
 * Wraps the module's account-verification-ID provider method as a Dagger Factory. create stores
 * the module and a provider of the fragment; get() fetches a fragment and passes both to the
 * static helper, which calls the module and rejects a null result. Nothing is cached in this
 * class, so each get() builds a new presenter.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDPresenter;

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
public final class FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory implements Factory<AccountVerificationIDPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<AccountVerificationIDFragment> fragmentProvider;

  private FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<AccountVerificationIDFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AccountVerificationIDPresenter get() {
    // The fragment is requested from its provider on every call rather than stored.
    return accountVerificationIDPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<AccountVerificationIDFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory(module, fragmentProvider);
  }

  public static AccountVerificationIDPresenter accountVerificationIDPresenter(
      FragmentPresenterBindersModule instance,
      AccountVerificationIDFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.accountVerificationIDPresenter(fragment));
  }
}
