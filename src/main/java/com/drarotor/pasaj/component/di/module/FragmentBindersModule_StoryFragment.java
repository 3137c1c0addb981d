/*
 * Wires StoryFragment into class-keyed injection. A dispatching injector finds the factory below
 * by the fragment's class, creates a StoryFragmentSubcomponent and injects the fragment's members
 * through it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.class)
public abstract class FragmentBindersModule_StoryFragment {
  private FragmentBindersModule_StoryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(StoryFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface StoryFragmentSubcomponent extends AndroidInjector<StoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoryFragment> {}
  }
}
