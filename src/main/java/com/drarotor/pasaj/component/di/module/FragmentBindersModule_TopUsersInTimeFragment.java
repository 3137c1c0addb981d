/*
 * Adds TopUsersInTimeFragment to the class-keyed injector map. When the fragment is injected, its
 * runtime class selects this factory, which creates a fragment-scoped subcomponent using
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TopUsersInTimeFragment {
  private FragmentBindersModule_TopUsersInTimeFragment() {}

  /**
   * Each fragment class can have only one such entry in the map, so a duplicate ClassKey across
   * modules is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(TopUsersInTimeFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopUsersInTimeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TopUsersInTimeFragmentSubcomponent extends AndroidInjector<TopUsersInTimeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopUsersInTimeFragment> {}
  }
}
