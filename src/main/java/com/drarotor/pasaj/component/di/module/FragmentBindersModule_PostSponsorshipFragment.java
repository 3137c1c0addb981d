/*
 * Provides the Dagger Android binding that lets PostSponsorshipFragment be field-injected, pairing
 * a scoped subcomponent with a map entry keyed by the fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.class)
public abstract class FragmentBindersModule_PostSponsorshipFragment {

    /**
     * Each injection builds a new instance of this subcomponent. FragmentScope objects are
     * therefore shared within one fragment but never between two fragments.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface PostSponsorshipFragmentSubcomponent extends AndroidInjector<PostSponsorshipFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PostSponsorshipFragment> {}
    }

    private FragmentBindersModule_PostSponsorshipFragment() {}

    @Binds
    @IntoMap
    @ClassKey(PostSponsorshipFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostSponsorshipFragmentSubcomponent.Factory factory);
}
