/*
 * Builds a NewPostPresenter for the fragment scope: get() takes a NewPostFragment from the
 * provider and hands it with the module to the static newPostPresenter, which calls
 * FragmentPresenterBindersModule.newPostPresenter(fragment) and throws a NullPointerException if
 * that returns null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.post.NewPostPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * FragmentScope is recorded for the module method, but get() keeps nothing: each call fetches a
 * fragment and makes a new presenter.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_NewPostPresenterFactory implements Factory<NewPostPresenter> {
  private final FragmentPresenterBindersModule module;

  // Read on each get(), so the presenter receives whichever fragment the provider yields at that
  // moment.
  private final Provider<NewPostFragment> fragmentProvider;

  private FragmentPresenterBindersModule_NewPostPresenterFactory(
      FragmentPresenterBindersModule module, Provider<NewPostFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NewPostPresenter get() {
    return newPostPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_NewPostPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<NewPostFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_NewPostPresenterFactory(module, fragmentProvider);
  }

  public static NewPostPresenter newPostPresenter(FragmentPresenterBindersModule instance,
      NewPostFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.newPostPresenter(fragment));
  }
}
