/*
 * Delegates UserPresenter creation to the module's userPresenter method, with the UserFragment
 * coming from a provider. create fixes the module and provider, and each get fetches the fragment
 * and runs the module method through a null check. Since nothing is stored, every get call reaches
 * the module again.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPresenter;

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
public final class FragmentPresenterBindersModule_UserPresenterFactory implements Factory<UserPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<UserFragment> fragmentProvider;

  private FragmentPresenterBindersModule_UserPresenterFactory(
      FragmentPresenterBindersModule module, Provider<UserFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UserPresenter get() {
    // The fragment is requested per call, so the provider has to be able to supply one whenever
    // get runs.
    return userPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_UserPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<UserFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_UserPresenterFactory(module, fragmentProvider);
  }

  public static UserPresenter userPresenter(
      FragmentPresenterBindersModule instance, UserFragment fragment) {
    // The static form accepts a fragment directly, and any null the module returns ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userPresenter(fragment));
  }
}
