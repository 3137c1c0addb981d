/*
 * Builds a PostDetailsPresenter under Dagger's Factory contract. get() fetches the
 * PostDetailsFragment from its provider and passes it to the module's postDetailsPresenter method,
 * then returns the module's result after a non-null check. The constructor is private, so callers
 * obtain the factory through create(). postDetailsPresenter can also be called on its own with a
 * fragment that is already resolved.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsPresenter;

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
public final class FragmentPresenterBindersModule_PostDetailsPresenterFactory implements Factory<PostDetailsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<PostDetailsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_PostDetailsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<PostDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PostDetailsPresenter get() {
    // The fragment is resolved at the time of each call, not at construction, and no presenter is
    // cached, so every call creates a new one.
    return postDetailsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_PostDetailsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<PostDetailsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_PostDetailsPresenterFactory(module, fragmentProvider);
  }

  public static PostDetailsPresenter postDetailsPresenter(FragmentPresenterBindersModule instance,
      PostDetailsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.postDetailsPresenter(fragment));
  }
}
