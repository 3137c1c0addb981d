/*
 * Registers TagSearchFragment for dagger-android injection: its subcomponent factory goes into the
 * multibound map under the fragment's class. Each injection creates a new fragment-scoped
 * subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TagSearchFragment {
  private FragmentBindersModule_TagSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TagSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TagSearchFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface TagSearchFragmentSubcomponent extends AndroidInjector<TagSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TagSearchFragment> {}
  }
}
