/*
 * Creates UnlinkGoogleAccountPresenter instances by delegating to the module's
 * unlinkGoogleAccountPresenter method. The factory keeps the module and a provider of
 * UnlinkGoogleAccountFragment. Each get first obtains the fragment, then calls the static helper,
 * which invokes the module and refuses a null result. Nothing is cached, so the scope named in the
 * metadata is not enforced by this class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This records FragmentScope as metadata only, and neither field below holds a presenter.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory implements Factory<UnlinkGoogleAccountPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<UnlinkGoogleAccountFragment> fragmentProvider;

  private FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<UnlinkGoogleAccountFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UnlinkGoogleAccountPresenter get() {
    // The order matters here, because the fragment must be fetched before the module can be called
    // with it.
    return unlinkGoogleAccountPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<UnlinkGoogleAccountFragment> fragmentProvider) {
    // The private constructor leaves this as the single entry point, and it performs no null
    // checks on the module or the provider.
    return new FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory(module, fragmentProvider);
  }

  public static UnlinkGoogleAccountPresenter unlinkGoogleAccountPresenter(
      FragmentPresenterBindersModule instance, UnlinkGoogleAccountFragment fragment) {
    // If the module returns null, a NullPointerException is thrown here rather than handing null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.unlinkGoogleAccountPresenter(fragment));
  }
}
