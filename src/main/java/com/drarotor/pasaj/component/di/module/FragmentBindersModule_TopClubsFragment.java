/*
 * Gives TopClubsFragment its own injector by binding this subcomponent's factory into the parent's
 * map keyed by fragment class. A fresh subcomponent, and so fresh fragment-scoped objects, is made
 * for each injection.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TopClubsFragment {
  private FragmentBindersModule_TopClubsFragment() {}

  /**
   * The lookup uses the fragment's exact runtime class, so a subclass of TopClubsFragment would
   * need its own key.
   */
  @Binds
  @IntoMap
  @ClassKey(TopClubsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopClubsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TopClubsFragmentSubcomponent extends AndroidInjector<TopClubsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopClubsFragment> {}
  }
}
