/*
 * Registers TopClubsInTimeFragment in the class-keyed map of injector factories, separately from
 * TopClubsFragment. Each of the two gets its own entry and its own subcomponent built with
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TopClubsInTimeFragment {
  private FragmentBindersModule_TopClubsInTimeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TopClubsInTimeFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopClubsInTimeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TopClubsInTimeFragmentSubcomponent extends AndroidInjector<TopClubsInTimeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopClubsInTimeFragment> {}
  }
}
