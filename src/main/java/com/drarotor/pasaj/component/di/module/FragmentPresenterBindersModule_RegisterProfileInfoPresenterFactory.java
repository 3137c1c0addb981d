/*
 * Provides a RegisterProfileInfoPresenter by giving the RegisterProfileInfoFragment from its
 * provider to the module's registerProfileInfoPresenter method and verifying that the result is
 * non-null. The two fields are fixed at construction through create(). The static method lets a
 * caller holding a module and a fragment skip the factory entirely.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoPresenter;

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
public final class FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory implements Factory<RegisterProfileInfoPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<RegisterProfileInfoFragment> fragmentProvider;

  private FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory(
      FragmentPresenterBindersModule module, Provider<RegisterProfileInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RegisterProfileInfoPresenter get() {
    // The fragment is looked up at call time, and a new presenter comes back from every call,
    // because the factory stores no result.
    return registerProfileInfoPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<RegisterProfileInfoFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory(module, fragmentProvider);
  }

  public static RegisterProfileInfoPresenter registerProfileInfoPresenter(FragmentPresenterBindersModule instance,
      RegisterProfileInfoFragment fragment) {
    // Rejects a null presenter from the module with a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.registerProfileInfoPresenter(fragment));
  }
}
