/*
 * Gives the parent component a way to inject StorySetFragment. The factory is bound into a map
 * keyed by class, and each request yields a new subcomponent with FragmentPresenterBindersModule's
 * bindings.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.story.StorySetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.class)
public abstract class FragmentBindersModule_StorySetFragment {
  /**
   * The private constructor blocks subclassing. Dagger only reads the abstract declarations and
   * never instantiates this module.
   */
  private FragmentBindersModule_StorySetFragment() {}

  @Binds
  @IntoMap
  @ClassKey(StorySetFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StorySetFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface StorySetFragmentSubcomponent extends AndroidInjector<StorySetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StorySetFragment> {}
  }
}
