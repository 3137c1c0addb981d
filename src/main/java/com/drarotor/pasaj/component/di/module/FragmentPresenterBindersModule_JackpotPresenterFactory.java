/*
 * Supplies the JackpotContract.Presenter interface rather than a concrete class, so injection
 * sites see only the contract. A JackpotDialog comes from dialogProvider on each request and goes
 * into the module's jackpotPresenter method, and the result is null-checked.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;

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
public final class FragmentPresenterBindersModule_JackpotPresenterFactory implements Factory<JackpotContract.Presenter> {
  private final FragmentPresenterBindersModule module;

  // Supplies the JackpotDialog that the presenter is built for, and it is read at request time.
  private final Provider<JackpotDialog> dialogProvider;

  private FragmentPresenterBindersModule_JackpotPresenterFactory(
      FragmentPresenterBindersModule module, Provider<JackpotDialog> dialogProvider) {
    this.module = module;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public JackpotContract.Presenter get() {
    // Builds a presenter on every call, because this class stores no instance between requests.
    return jackpotPresenter(module, dialogProvider.get());
  }

  public static FragmentPresenterBindersModule_JackpotPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<JackpotDialog> dialogProvider) {
    return new FragmentPresenterBindersModule_JackpotPresenterFactory(module, dialogProvider);
  }

  public static JackpotContract.Presenter jackpotPresenter(FragmentPresenterBindersModule instance,
      JackpotDialog dialog) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.jackpotPresenter(dialog));
  }
}
