/*
 * Lets Dagger Android inject NewStoryFragment. The subcomponent declared here is attached to
 * whatever component installs this module, and its factory is exposed through a map keyed by the
 * fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.class)
public abstract class FragmentBindersModule_NewStoryFragment {

    /**
     * FragmentScope bindings live once per subcomponent, which means once per injected fragment
     * instance. The bindings of FragmentPresenterBindersModule are visible only inside this
     * subcomponent.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface NewStoryFragmentSubcomponent extends AndroidInjector<NewStoryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewStoryFragment> {}
    }

    private FragmentBindersModule_NewStoryFragment() {}

    @Binds
    @IntoMap
    @ClassKey(NewStoryFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewStoryFragmentSubcomponent.Factory factory);
}
