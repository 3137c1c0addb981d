/*
 * Makes PostDetailsFragment injectable through Dagger Android. The module adds a child
 * subcomponent to its installing component and maps the fragment class to that subcomponent's
 * factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_PostDetailsFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface PostDetailsFragmentSubcomponent extends AndroidInjector<PostDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PostDetailsFragment> {}
    }

    private FragmentBindersModule_PostDetailsFragment() {}

    /**
     * The injector dispatcher looks up this entry by the runtime class of the fragment being
     * injected. If there is no entry, injection throws instead of silently skipping.
     */
    @Binds
    @IntoMap
    @ClassKey(PostDetailsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostDetailsFragmentSubcomponent.Factory factory);
}
