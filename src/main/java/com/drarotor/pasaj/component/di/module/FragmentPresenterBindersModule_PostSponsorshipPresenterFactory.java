/*
 * Produces a PostSponsorshipPresenter for a PostSponsorshipFragment. The factory holds the module
 * and a fragment provider, and get() joins them through the static postSponsorshipPresenter
 * method, which delegates to the module. The ScopeMetadata annotation records FragmentScope for
 * this binding, but get() itself keeps no instance between calls.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipPresenter;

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
public final class FragmentPresenterBindersModule_PostSponsorshipPresenterFactory implements Factory<PostSponsorshipPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<PostSponsorshipFragment> fragmentProvider;

  private FragmentPresenterBindersModule_PostSponsorshipPresenterFactory(
      FragmentPresenterBindersModule module, Provider<PostSponsorshipFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PostSponsorshipPresenter get() {
    // Resolves the fragment now and not at creation, so the presenter always receives whatever
    // fragment the provider currently supplies.
    return postSponsorshipPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_PostSponsorshipPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<PostSponsorshipFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_PostSponsorshipPresenterFactory(module, fragmentProvider);
  }

  public static PostSponsorshipPresenter postSponsorshipPresenter(FragmentPresenterBindersModule instance,
      PostSponsorshipFragment fragment) {
    // Throws a NullPointerException if the module's postSponsorshipPresenter returns null, so a
    // missing presenter fails here and not later inside the fragment.
    return Preconditions.checkNotNullFromProvides(instance.postSponsorshipPresenter(fragment));
  }
}
