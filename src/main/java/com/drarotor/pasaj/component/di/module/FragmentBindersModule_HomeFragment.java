/*
 * Makes FollowingsTimelineFragment injectable through dagger.android by putting a fragment-scoped
 * subcomponent factory into the class-keyed injector map, with FragmentPresenterBindersModule
 * installed in that subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.class)
public abstract class FragmentBindersModule_HomeFragment {
    private FragmentBindersModule_HomeFragment() {}

    /**
     * The key is FollowingsTimelineFragment.class, the class that the dispatching injector looks
     * up when that fragment asks to be injected.
     */
    @Binds @IntoMap @ClassKey(FollowingsTimelineFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FollowingsTimelineFragmentSubcomponent.Factory builder);

    /**
     * Scoped bindings from the presenter module are created once for each injected fragment,
     * because every injection builds a new subcomponent.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface FollowingsTimelineFragmentSubcomponent extends AndroidInjector<FollowingsTimelineFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FollowingsTimelineFragment> {}
    }
}
