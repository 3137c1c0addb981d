/*
 * Supplies TagDetailsPresenter instances by calling the module's tagDetailsPresenter method with a
 * TagDetailsFragment taken from a provider. The module and provider are fixed at create time,
 * while the fragment is looked up anew on every get, and a null result from the module is turned
 * into an exception.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.details.tag.TagDetailsPresenter;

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
public final class FragmentPresenterBindersModule_TagDetailsPresenterFactory implements Factory<TagDetailsPresenter> {
  private final FragmentPresenterBindersModule module;

  // This holds the provider, not a fragment, so each get can receive whatever fragment the
  // provider hands out at that moment.
  private final Provider<TagDetailsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_TagDetailsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<TagDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TagDetailsPresenter get() {
    return tagDetailsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_TagDetailsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<TagDetailsFragment> fragmentProvider) {
    // The constructor is private, so this static method is the only way to build the factory, and
    // it stores both arguments without checking them.
    return new FragmentPresenterBindersModule_TagDetailsPresenterFactory(module, fragmentProvider);
  }

  public static TagDetailsPresenter tagDetailsPresenter(
      FragmentPresenterBindersModule instance, TagDetailsFragment fragment) {
    // The module's result is checked for null before it is returned, and a NullPointerException is
    // raised when it is missing.
    return Preconditions.checkNotNullFromProvides(instance.tagDetailsPresenter(fragment));
  }
}
