/*
 * Provides a CallsPresenter by feeding a CallsFragment from fragmentProvider into the module's
 * callsPresenter method through the static helper, which checks the result for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.calls.CallsPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_CallsPresenterFactory implements Factory<CallsPresenter> {
  private final FragmentPresenterBindersModule module;

  /**
   * This provider is read at every get call, so the fragment is not captured when the factory is
   * created.
   */
  private final Provider<CallsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_CallsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<CallsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CallsPresenter get() {
    return callsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_CallsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<CallsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_CallsPresenterFactory(module, fragmentProvider);
  }

  /**
   * Can be used without a factory instance when the caller already has the module and the
   * fragment; throws NullPointerException if the module returns null.
   */
  public static CallsPresenter callsPresenter(FragmentPresenterBindersModule instance,
      CallsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.callsPresenter(fragment));
  }
}
