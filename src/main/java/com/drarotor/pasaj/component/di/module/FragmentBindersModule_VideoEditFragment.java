/*
 * Provides class-keyed injection for VideoEditFragment. The factory below is stored in the
 * parent's map, looked up by the fragment's runtime class, and used to build a subcomponent that
 * injects the fragment's members.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.class)
public abstract class FragmentBindersModule_VideoEditFragment {
  private FragmentBindersModule_VideoEditFragment() {}

  /**
   * The parameter type names the generated factory, and the return type widens it to the wildcard
   * factory type the map holds.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoEditFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoEditFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface VideoEditFragmentSubcomponent extends AndroidInjector<VideoEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoEditFragment> {}
  }
}
