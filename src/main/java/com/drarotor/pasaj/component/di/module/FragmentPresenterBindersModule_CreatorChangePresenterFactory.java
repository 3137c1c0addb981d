/*
 * Supplies a CreatorChangePresenter to Dagger by passing a CreatorChangeFragment from
 * fragmentProvider to the module's creatorChangePresenter method. create builds the factory, get
 * fetches the fragment, and the static helper calls the module and rejects null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the scope name is recorded here; get builds a new presenter through the module each time it
 * runs.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_CreatorChangePresenterFactory implements Factory<CreatorChangePresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<CreatorChangeFragment> fragmentProvider;

  private FragmentPresenterBindersModule_CreatorChangePresenterFactory(
      FragmentPresenterBindersModule module, Provider<CreatorChangeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CreatorChangePresenter get() {
    return creatorChangePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_CreatorChangePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<CreatorChangeFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_CreatorChangePresenterFactory(module, fragmentProvider);
  }

  public static CreatorChangePresenter creatorChangePresenter(FragmentPresenterBindersModule instance,
      CreatorChangeFragment fragment) {
    // A null from the module raises NullPointerException here instead of reaching callers. The
    // method is static, so it can also be called with a fragment already at hand.
    return Preconditions.checkNotNullFromProvides(instance.creatorChangePresenter(fragment));
  }
}
