/*
 * Makes StickerPackDetailsFragment injectable through Dagger Android. The module declares a
 * FragmentScope subcomponent that installs FragmentPresenterBindersModule, and it maps the
 * fragment class to that subcomponent's factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_StickerPackDetailsFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface StickerPackDetailsFragmentSubcomponent extends AndroidInjector<StickerPackDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StickerPackDetailsFragment> {}
    }

    private FragmentBindersModule_StickerPackDetailsFragment() {}

    /**
     * The parameter name has no effect because Dagger matches the binding by type. The
     * subcomponent's Factory is what lands in the map under the StickerPackDetailsFragment key.
     */
    @Binds
    @IntoMap
    @ClassKey(StickerPackDetailsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StickerPackDetailsFragmentSubcomponent.Factory builder);
}
