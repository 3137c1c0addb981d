/*
 * Creates the StoryPresenter for a StoryFragment. get() takes the fragment from its provider and
 * passes it with the module to the static storyPresenter method, which calls the module and throws
 * on a null result. The factory is made through create().
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.content.view.story.set.StoryPresenter;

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
public final class FragmentPresenterBindersModule_StoryPresenterFactory implements Factory<StoryPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<StoryFragment> fragmentProvider;

  private FragmentPresenterBindersModule_StoryPresenterFactory(
      FragmentPresenterBindersModule module, Provider<StoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StoryPresenter get() {
    // Fetches the fragment and builds the presenter anew on every call; the factory holds no
    // instance of its own.
    return storyPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_StoryPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<StoryFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_StoryPresenterFactory(module, fragmentProvider);
  }

  public static StoryPresenter storyPresenter(FragmentPresenterBindersModule instance,
      StoryFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.storyPresenter(fragment));
  }
}
