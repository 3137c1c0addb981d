/*
 * Adds VideoTrimmerFragment to the dagger-android injector map. Its subcomponent, scoped with
 * @FragmentScope and using FragmentPresenterBindersModule, is created once per injection and holds
 * that fragment's scoped objects.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.class)
public abstract class FragmentBindersModule_VideoTrimmerFragment {
  private FragmentBindersModule_VideoTrimmerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VideoTrimmerFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoTrimmerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface VideoTrimmerFragmentSubcomponent extends AndroidInjector<VideoTrimmerFragment> {
    /**
     * The create method takes the fragment as a bound instance, so providers inside the
     * subcomponent can depend on VideoTrimmerFragment directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoTrimmerFragment> {}
  }
}
