/*
 * Registers VideoCoverFragment in the multibound map of injector factories keyed by class.
 * Injection then creates a fresh fragment-scoped subcomponent with FragmentPresenterBindersModule
 * for each fragment instance.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.class)
public abstract class FragmentBindersModule_VideoCoverFragment {
  private FragmentBindersModule_VideoCoverFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VideoCoverFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoCoverFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits every binding of its parent, but it may not reuse a scope that an
   * ancestor already carries.
   */
  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface VideoCoverFragmentSubcomponent extends AndroidInjector<VideoCoverFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoCoverFragment> {}
  }
}
