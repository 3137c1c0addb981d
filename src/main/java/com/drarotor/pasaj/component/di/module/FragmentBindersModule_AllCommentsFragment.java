/*
 * Registers a per-fragment child injector for CommentsFragment: the map entry below lets a
 * class-keyed dispatcher find the factory, and the factory builds a scoped subcomponent that
 * injects the fragment.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_AllCommentsFragment {
    private FragmentBindersModule_AllCommentsFragment() { /* cannot be instantiated */ }

    /**
     * The key must be the fragment's exact class, and a second binding under the same key in one
     * graph makes that graph fail to build.
     */
    @Binds
    @IntoMap
    @ClassKey(CommentsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CommentsFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CommentsFragmentSubcomponent extends AndroidInjector<CommentsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CommentsFragment> {}
    }
}
