/*
 * Lets the parent component inject VerifyFragment by publishing its subcomponent factory under
 * VerifyFragment.class. The subcomponent adds FragmentPresenterBindersModule on top of the
 * parent's graph.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.class)
public abstract class FragmentBindersModule_VerifyFragment {
  private FragmentBindersModule_VerifyFragment() {}

  /**
   * If no component includes this module, injecting a VerifyFragment fails at runtime because no
   * factory is found for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(VerifyFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface VerifyFragmentSubcomponent extends AndroidInjector<VerifyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyFragment> {}
  }
}
