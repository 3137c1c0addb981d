/*
 * Declares how TopUsersFragment is injected. The factory below is stored under
 * TopUsersFragment.class in the multibound map, and each injection creates a subcomponent that
 * injects the fragment's members.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TopUsersFragment {
  private FragmentBindersModule_TopUsersFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TopUsersFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopUsersFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TopUsersFragmentSubcomponent extends AndroidInjector<TopUsersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopUsersFragment> {}
  }
}
