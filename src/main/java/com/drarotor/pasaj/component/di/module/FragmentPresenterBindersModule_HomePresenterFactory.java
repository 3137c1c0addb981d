/*
 * Supplies a FollowingsTimelinePresenter under the module method named homePresenter. The
 * FollowingsTimelineFragment is obtained from a provider on each request and passed to that module
 * method, and the returned presenter is checked for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.followings.FollowingsTimelinePresenter;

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
public final class FragmentPresenterBindersModule_HomePresenterFactory implements Factory<FollowingsTimelinePresenter> {
  // Shared module instance. Its homePresenter method builds a FollowingsTimelinePresenter, not a
  // type named after the method.
  private final FragmentPresenterBindersModule module;

  private final Provider<FollowingsTimelineFragment> fragmentProvider;

  private FragmentPresenterBindersModule_HomePresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<FollowingsTimelineFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FollowingsTimelinePresenter get() {
    // The fragment is fetched anew on each call, then handed to homePresenter together with the
    // module.
    return homePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_HomePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<FollowingsTimelineFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_HomePresenterFactory(module, fragmentProvider);
  }

  public static FollowingsTimelinePresenter homePresenter(FragmentPresenterBindersModule instance,
      FollowingsTimelineFragment fragment) {
    // Throws NullPointerException if the module's homePresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.homePresenter(fragment));
  }
}
