/*
 * Adapts the module's storySponsorshipPresenter method into a Factory of
 * StorySponsorshipPresenter. create stores the module and a fragment provider, and each get
 * fetches a fragment and passes both to the static helper, which calls the module. No result is
 * kept, so repeated get calls each reach the module again.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The FragmentScope named here is recorded only as metadata, and this class holds no presenter
 * between calls; any reuse within that scope has to come from whoever wraps the factory.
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
public final class FragmentPresenterBindersModule_StorySponsorshipPresenterFactory implements Factory<StorySponsorshipPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<StorySponsorshipFragment> fragmentProvider;

  private FragmentPresenterBindersModule_StorySponsorshipPresenterFactory(
      FragmentPresenterBindersModule module, Provider<StorySponsorshipFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StorySponsorshipPresenter get() {
    // The fragment is pulled from the provider at this point rather than in create, so it only has
    // to be available by the time get runs.
    return storySponsorshipPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_StorySponsorshipPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<StorySponsorshipFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_StorySponsorshipPresenterFactory(module, fragmentProvider);
  }

  public static StorySponsorshipPresenter storySponsorshipPresenter(
      FragmentPresenterBindersModule instance, StorySponsorshipFragment fragment) {
    // If the module method returns null, this throws a NullPointerException, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.storySponsorshipPresenter(fragment));
  }
}
