/*
 * Makes UnlinkGoogleAccountFragment injectable by multibinding its subcomponent factory into the
 * parent's map under the fragment's class. Each injection creates a subcomponent that combines the
 * parent's bindings with FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.class)
public abstract class FragmentBindersModule_UnlinkGoogleAccountFragment {
  private FragmentBindersModule_UnlinkGoogleAccountFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UnlinkGoogleAccountFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UnlinkGoogleAccountFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface UnlinkGoogleAccountFragmentSubcomponent extends AndroidInjector<UnlinkGoogleAccountFragment> {
    /**
     * The create method's fragment argument is a bound instance, so the fragment itself is
     * available as a binding inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UnlinkGoogleAccountFragment> {}
  }
}
