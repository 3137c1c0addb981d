/*
 * Binds an injector factory for TagDetailsFragment into the parent's class-keyed map. Injection
 * looks up the fragment's runtime class, creates this subcomponent and fills the fragment's
 * @Inject members.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TagDetailsFragment {
  private FragmentBindersModule_TagDetailsFragment() {}

  /**
   * The map entry exists only once a component includes this module. Otherwise the lookup for
   * TagDetailsFragment finds no factory and injection throws.
   */
  @Binds
  @IntoMap
  @ClassKey(TagDetailsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TagDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TagDetailsFragmentSubcomponent extends AndroidInjector<TagDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TagDetailsFragment> {}
  }
}
