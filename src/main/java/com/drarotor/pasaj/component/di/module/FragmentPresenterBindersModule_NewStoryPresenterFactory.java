/*
 * Builds a NewStoryPresenter for the fragment scope: get() takes a NewStoryFragment from the
 * provider and passes it with the module to the static newStoryPresenter, which calls
 * FragmentPresenterBindersModule.newStoryPresenter(fragment) and throws a NullPointerException if
 * that returns null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.NewStoryPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * FragmentScope is recorded for the module method, yet get() stores nothing: every call fetches a
 * fragment and builds a fresh presenter.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_NewStoryPresenterFactory implements Factory<NewStoryPresenter> {
  private final FragmentPresenterBindersModule module;

  // Queried on every get(), so the presenter is tied to whatever fragment the provider returns at
  // that time.
  private final Provider<NewStoryFragment> fragmentProvider;

  private FragmentPresenterBindersModule_NewStoryPresenterFactory(
      FragmentPresenterBindersModule module, Provider<NewStoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NewStoryPresenter get() {
    return newStoryPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_NewStoryPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<NewStoryFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_NewStoryPresenterFactory(module, fragmentProvider);
  }

  public static NewStoryPresenter newStoryPresenter(FragmentPresenterBindersModule instance,
      NewStoryFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.newStoryPresenter(fragment));
  }
}
