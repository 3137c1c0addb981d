/*
 * Builds UsersSearchPresenter objects by feeding a UsersSearchFragment from a provider into the
 * module's usersSearchPresenter method. Both collaborators are set once in create, and the
 * fragment is resolved on each get. The static helper performs the module call along with a null
 * check, so it can also be used without a factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchPresenter;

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
public final class FragmentPresenterBindersModule_UsersSearchPresenterFactory implements Factory<UsersSearchPresenter> {
  private final FragmentPresenterBindersModule module;

  // Storing the provider instead of a fragment delays the lookup until get, and it repeats on
  // every call.
  private final Provider<UsersSearchFragment> fragmentProvider;

  private FragmentPresenterBindersModule_UsersSearchPresenterFactory(
      FragmentPresenterBindersModule module, Provider<UsersSearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UsersSearchPresenter get() {
    // This fetches the fragment and then delegates, so each get may yield a different presenter
    // instance.
    return usersSearchPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_UsersSearchPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<UsersSearchFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_UsersSearchPresenterFactory(module, fragmentProvider);
  }

  public static UsersSearchPresenter usersSearchPresenter(
      FragmentPresenterBindersModule instance, UsersSearchFragment fragment) {
    // A null presenter from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.usersSearchPresenter(fragment));
  }
}
