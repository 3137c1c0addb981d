/*
 * Registers NewPostFragment with Dagger Android. The installing component gets a child
 * subcomponent, and that subcomponent's factory goes into the class-keyed injector map. Injecting
 * a NewPostFragment instance then creates a fresh subcomponent that fills the fragment's fields.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.create.post.NewPostFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.class)
public abstract class FragmentBindersModule_NewPostFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface NewPostFragmentSubcomponent extends AndroidInjector<NewPostFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewPostFragment> {
        }
    }

    private FragmentBindersModule_NewPostFragment() {
    }

    /**
     * The key is the exact class, so a subclass finds no entry. A second module binding the same
     * key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(NewPostFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewPostFragmentSubcomponent.Factory factory);
}
