/*
 * Supplies a DeleteAccountEnterPasswordPresenter to the dependency graph by delegating to
 * FragmentPresenterBindersModule. Each get() first pulls the fragment from its provider, then
 * hands the module and the fragment to the static method, which calls the module and rejects a
 * null result.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the fragment scope for this binding, but the factory itself caches nothing, so each
 * get() asks the module for a presenter again.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory implements Factory<DeleteAccountEnterPasswordPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<DeleteAccountEnterPasswordFragment> fragmentProvider;

  private FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<DeleteAccountEnterPasswordFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DeleteAccountEnterPasswordPresenter get() {
    // The fragment is resolved here rather than in the constructor, so it need not exist when the
    // factory is built.
    return deleteAccountEnterPasswordPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<DeleteAccountEnterPasswordFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory(module, fragmentProvider);
  }

  public static DeleteAccountEnterPasswordPresenter deleteAccountEnterPasswordPresenter(
      FragmentPresenterBindersModule instance, DeleteAccountEnterPasswordFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.deleteAccountEnterPasswordPresenter(fragment));
  }
}
