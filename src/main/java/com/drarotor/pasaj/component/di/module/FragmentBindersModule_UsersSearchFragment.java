/*
 * Binds the injector factory for UsersSearchFragment into the class-keyed map. The dispatching
 * injector picks it by the fragment's runtime class, and each call builds a separate
 * fragment-scoped subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.class)
public abstract class FragmentBindersModule_UsersSearchFragment {
  private FragmentBindersModule_UsersSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UsersSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UsersSearchFragmentSubcomponent.Factory builder);

  /**
   * Scoped objects live as long as this subcomponent, so two UsersSearchFragment instances never
   * share them.
   */
  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface UsersSearchFragmentSubcomponent extends AndroidInjector<UsersSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsersSearchFragment> {}
  }
}
