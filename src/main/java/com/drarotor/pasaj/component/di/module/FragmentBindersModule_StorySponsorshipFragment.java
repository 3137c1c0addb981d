/*
 * Makes StorySponsorshipFragment injectable through the class-keyed map of injector factories. The
 * factory builds a fragment-scoped subcomponent whose graph adds FragmentPresenterBindersModule to
 * what the parent already provides.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.class)
public abstract class FragmentBindersModule_StorySponsorshipFragment {
  private FragmentBindersModule_StorySponsorshipFragment() {}

  @Binds
  @IntoMap
  @ClassKey(StorySponsorshipFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StorySponsorshipFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface StorySponsorshipFragmentSubcomponent extends AndroidInjector<StorySponsorshipFragment> {
    /**
     * Callers pass only the fragment instance to create, and get back the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StorySponsorshipFragment> {}
  }
}
