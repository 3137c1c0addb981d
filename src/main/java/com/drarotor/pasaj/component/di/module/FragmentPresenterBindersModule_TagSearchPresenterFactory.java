/*
 * Wraps the module's tagSearchPresenter method as a Factory of TagSearchPresenter. Each get asks
 * the stored provider for a TagSearchFragment, then hands the module and the fragment to the
 * static helper. The helper forwards the fragment to the module and rejects a null result. The
 * factory itself stores nothing besides its two constructor arguments.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is given here as metadata only, because the get method below builds a fresh result on
 * every call.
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
public final class FragmentPresenterBindersModule_TagSearchPresenterFactory implements Factory<TagSearchPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<TagSearchFragment> fragmentProvider;

  private FragmentPresenterBindersModule_TagSearchPresenterFactory(
      FragmentPresenterBindersModule module, Provider<TagSearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TagSearchPresenter get() {
    // Because the fragment lookup happens on each call, two gets can pass different fragments if
    // the provider returns different ones.
    return tagSearchPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_TagSearchPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<TagSearchFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_TagSearchPresenterFactory(module, fragmentProvider);
  }

  // Being static, this can build a presenter directly from a module and a fragment, without a
  // factory instance or a provider.
  public static TagSearchPresenter tagSearchPresenter(
      FragmentPresenterBindersModule instance, TagSearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.tagSearchPresenter(fragment));
  }
}
