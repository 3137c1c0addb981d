/*
 * Provides LoginPresenter for injection through FragmentPresenterBindersModule. get() obtains the
 * LoginFragment from its provider, and the static loginPresenter calls the module with it and
 * checks the result for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginPresenter;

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
public final class FragmentPresenterBindersModule_LoginPresenterFactory implements Factory<LoginPresenter> {
  private final FragmentPresenterBindersModule module;

  // The fragment is read lazily through this provider, so the factory can exist before the
  // fragment does.
  private final Provider<LoginFragment> fragmentProvider;

  private FragmentPresenterBindersModule_LoginPresenterFactory(
      FragmentPresenterBindersModule module, Provider<LoginFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every request goes back to the module, and this class holds no presenter between calls.
    return loginPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_LoginPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<LoginFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_LoginPresenterFactory(module, fragmentProvider);
  }

  public static LoginPresenter loginPresenter(FragmentPresenterBindersModule instance,
      LoginFragment fragment) {
    // A null return from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loginPresenter(fragment));
  }
}
