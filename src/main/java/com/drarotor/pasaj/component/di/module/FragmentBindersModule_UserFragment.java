/*
 * Registers UserFragment for injection through the map of injector factories keyed by class.
 * Injecting a UserFragment builds a new subcomponent carrying FragmentPresenterBindersModule's
 * bindings.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.user.UserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_UserFragment.UserFragmentSubcomponent.class)
public abstract class FragmentBindersModule_UserFragment {
  private FragmentBindersModule_UserFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UserFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface UserFragmentSubcomponent extends AndroidInjector<UserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserFragment> {}
  }
}
