/*
 * Makes ImageEditFragment injectable through dagger.android: its fragment-scoped subcomponent
 * factory is bound into the class-keyed injector map, and the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.class)
public abstract class FragmentBindersModule_ImageEditFragment {
    private FragmentBindersModule_ImageEditFragment() {}

    /**
     * Dagger rejects the build if another module maps ImageEditFragment.class too.
     */
    @Binds @IntoMap @ClassKey(ImageEditFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImageEditFragmentSubcomponent.Factory builder);

    /**
     * Scoped objects live as long as one injected fragment's subcomponent and are not shared with
     * other fragments.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface ImageEditFragmentSubcomponent extends AndroidInjector<ImageEditFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ImageEditFragment> {}
    }
}
